package presenter;

import com.talletia.bestwill.bean.Alumni;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import view.AlumniView;

import java.util.ArrayList;


/**
 * Loads alumni and shares news through app.presenter.AlumniPresenter, which shares this class's simple
 * name and gets this presenter back for showAlumni.
 */
public class AlumniPresenter
{
    public AlumniView alumniView;
    public final app.presenter.AlumniPresenter alumniModel;

    public AlumniPresenter(AlumniView view)
    {
        this.alumniView = view;
        this.alumniModel = new app.presenter.AlumniPresenter(this);
    }

    public void loadAlumni(String limit)
    {
        alumniModel.loadAlumni(limit);
    }

    public void showAlumni(ArrayList<Alumni> optionInfos)
    {
        alumniView.showAlumni(optionInfos);
    }

    public void shareNews(NewsShareRequest newsShareRequest)
    {
        alumniModel.shareNews(newsShareRequest);
    }
}
