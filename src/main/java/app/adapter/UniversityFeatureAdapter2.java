/*
 * Shows the names of at most the first five university features, one text row each, with no click
 * handling.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityFeature;

import java.util.ArrayList;

public class UniversityFeatureAdapter2 extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<UniversityFeature> features;

    public UniversityFeatureAdapter2(Activity activity, ArrayList<UniversityFeature> features){
        this.activity=activity;
        this.features=features;
    }


    @Override
    public int getItemCount() {
        // The row count is capped at five: 8 features give 5 rows, 3 give 3, and a null or empty
        // list gives 0.
        if(features==null||features.size()==0){
            return 0;
        }
        if(features.size()>=5){
            return 5;
        }else{
            return features.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UniversityFeatureViewHolder universityFeatureViewHolder=(UniversityFeatureViewHolder)holder;
        // Only the feature's name is shown.
        String name=features.get(position).getName();
        universityFeatureViewHolder.nameView.setText(name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new UniversityFeatureViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_university_feature_2,parent,false));
    }

    public class UniversityFeatureViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;

        public UniversityFeatureViewHolder(View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.feature_name);
        }
    }

}
