/*
 * Lets an expert view, edit and submit their serving profile: nickname, head picture, years of
 * work, number of people served, service cities, service domains and introduction. onCreate starts
 * loadServingInfo on a background thread, and handler message 1 fills the form and the cityNames
 * and domainNames lists behind the two tag grids. Sub-screens return their picks through
 * onActivityResult, which rewrites those same lists. Save and back both call readInputs first,
 * which builds the snapshot fields that saveServingInfo validates and confirmExit compares with
 * the loaded info. Every handler message ends by dismissing the loading dialog.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.TagGridAdapter;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.DataCenter.CandidateRules;
import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwill.datainterface.DtoInterface;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.req.ServingInfoInput;
import com.talletia.bestwill.datainterface.res.ExpertServingInfo;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.image.ImagePicker;
import com.talletia.bestwill.model.CityGroup;
import com.talletia.bestwill.model.CityItem;
import com.talletia.bestwill.util.HandlerHelper.HandlerCallback;
import com.talletia.bestwill.util.HandlerHelper.SafeHandler;
import com.talletia.bestwill.util.InputValidator;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.CircleImageView;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.ConfirmDialog;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专家服务信息
 */
public class ServiceInfoActivity extends TitleBaseActivity implements View.OnClickListener {

    private CircleImageView headImage;
    private EditText nameEdit;
    private EditText jobYearEdit;
    private EditText serviceNumEdit;
    private RelativeLayout districtLayout, domainLayout, exampleLayout, resumeLayout,headPictureLayout;
    private GridView districtGrid, domainGrid;
    /**
     * initViews hands cityNames and domainNames to these adapters, and the lists are edited in
     * place and then followed by notifyDataSetChanged rather than being replaced.
     */
    TagGridAdapter cityAdapter, domainAdapter;
    private TextView saveView;
    private ImageView backButton;
    private LoadingDialog loadingDialog;
    private TextView resumeTitle, resumeContent;
    /**
     * Set by containsItem on any hit and reset by buildCityGroups before each province, so after a
     * province's cities are checked it tells whether any of them was selected.
     */
    boolean matchFound = false;
    /**
     * Province groups with a checked flag per city; sent to ServiceDistrictActivity and replaced
     * by what it returns.
     */
    ArrayList<CityGroup> cityGroups = new ArrayList<CityGroup>();
    /**
     * Selected service places shown in the district grid; a fully selected province stands here as
     * its name until readInputs expands it into its cities.
     */
    ArrayList<String> cityNames = new ArrayList<String>();
    List<String> domainNames = new ArrayList<>();
    private ExpertServingInfo servingInfo;
    /**
     * Snapshot fields filled by readInputs and null until it runs, which saveServingInfo and
     * confirmExit rely on. province is set only by setProvinceFromBuffer and stays null while no
     * province has matched.
     */
    private String jobYear, serviceNumText, nickname, province;
    private StringBuffer areaText, cityText;
    /**
     * Nothing resets this to false, so once confirmExit finds a difference it stays set for later
     * back presses.
     */
    private boolean changed;
    private TextView introDivider;
    /**
     * Starts empty; load may set it to null from the server, which confirmExit tolerates through
     * TextUtils.equals.
     */
    private String introduction = "";

    private ImageView introImage;
    private TextView starMark;
	/**
	 * Passed to each new ImagePicker as its path argument.
	 */
	private  String headPath="headportrait/";
	private ImagePicker headPicker;
    private  boolean headChanged = false;
    /**
     * Starts as an empty entity, so saveServingInfo can read its students even if the load thread
     * never replaced it.
     */
    private MatchMeInEntity matchMeInfo = new MatchMeInEntity();

    /**
     * Linear equals search; a null list or string gives false. A hit also sets matchFound, which
     * is how buildCityGroups learns that a province has a selected city.
     */
    private Boolean containsItem(List<String> list , String string) {
        if (null != list && string != null) {
            for(int i=0;i<list.size();i++) {
                if (list.get(i).equals(string)) {
                    matchFound = true;
                    return true;
                }
            }
            return false;
        }
        else return false;
    }

    /**
     * Builds the district picker's groups from the saved places: one group per province from
     * CandidateRules, each city checked if it or its province was saved. Example: saved ["X",
     * "P"], where P holds cities Y and Z, gives P's group with Y and Z checked, and P in the
     * province text.
     */
    private ArrayList<CityGroup> buildCityGroups(String[] strings) {

        StringBuffer stringBuffer = new StringBuffer();

        ArrayList<CityGroup> cityGroupList = new ArrayList<CityGroup>();

        // Nothing saved: no groups at all, not even unchecked ones, and province keeps its old
        // value.
        if (null == strings || strings.length == 0) {

            cityGroupList = new ArrayList<CityGroup>();
        } else {

            // Mutable copy, since a matched province name appends its cities to it below.
            List<String> stringList = new ArrayList<String>(Arrays.asList(strings));//已选城市列表

            List<String> availableProvinceName = CandidateRules.getProvinceNames();

            for (int i = 0; i < availableProvinceName.size(); i++) {

                // Reset per province so the check below reflects only this province's cities.
                matchFound = false;

                for(int j =0;j < stringList.size(); j++){
                    // A saved province name both enters the province text and pulls in all its
                    // cities, so they are checked in the group.
                    if(stringList.get(j).equals(availableProvinceName.get(i))){
                        stringBuffer.append(availableProvinceName.get(i));
                        stringBuffer.append("、");

                        //将该项的城市数据也放在所选省份列表中
                        stringList.addAll(DtoInterface.getCityList(availableProvinceName.get(i)));
                    }
                }

                //将该项城市放进列表
                CityGroup cityGroup = new CityGroup();
                List<CityItem> cityItems = new ArrayList<CityItem>();

                List<String> cities = DtoInterface.getCityList(availableProvinceName.get(i));

                for (int j = 0; j < cities.size(); j++) {//将该项下属的城市放进列表
                    CityItem item = new CityItem();
                    item.setName(cities.get(j));
                    // containsItem sets matchFound when this city is in the working list,
                    // including cities added from a saved province name.
                    item.setChecked(containsItem(stringList , cities.get(j)));
                    cityItems.add(item);
                }

                cityGroup.setName(availableProvinceName.get(i));
                cityGroup.setItems(cityItems);
                cityGroupList.add(cityGroup);

                // True when at least one city of this province was checked above.
                if (matchFound) {
                    stringBuffer.append(availableProvinceName.get(i));
                    stringBuffer.append("、");
                }
            }
            // Drops the trailing separator; if nothing matched, the buffer is empty and province
            // keeps its value.
            setProvinceFromBuffer(stringBuffer);

        }
        return cityGroupList;
    }

    /**
     * Turns the groups returned by ServiceDistrictActivity into grid entries: each checked city
     * name in group order, then foldProvinces swaps a province whose cities are all checked for
     * its name. Example: P with Y and Z both checked and Q with only W checked gives [W, P], and
     * province becomes "P、Q".
     */
    private List<String> collectSelectedCities(ArrayList<CityGroup> cityGroups) {
        StringBuffer stringBuffer = new StringBuffer();

        List<String> result = null;
        // Null or empty input returns an empty list without touching province.
        if (cityGroups == null || cityGroups.size() == 0) {
            result = new ArrayList<>();
        } else {
            result = new ArrayList<>();

            for (int i = 0; i < cityGroups.size(); i++) {

                // Stays true only while no item of the group is checked. It decides whether the
                // group name enters the province text.
                boolean noneChecked = true;

                List<CityItem> list = cityGroups.get(i).getItems();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isChecked()) {
                        noneChecked = false;
                        result.add(list.get(j).getName());
                    }
                }
                if(!noneChecked)
                {
                    stringBuffer.append(cityGroups.get(i).getName());
                    stringBuffer.append("、");
                }
            }
            // Folding changes only the list; the province text comes from the groups themselves.
            foldProvinces(result);
            setProvinceFromBuffer(stringBuffer);
        }

        return result;

    }

    /**
     * Sets province to the buffer minus its final "、", so "P、Q、" becomes "P、Q"; an empty buffer
     * leaves province as it was.
     */
    private void setProvinceFromBuffer(StringBuffer stringBuffer) {
        if(stringBuffer.toString().endsWith("、")){
            province = stringBuffer.toString().substring(0,(stringBuffer.toString().length()-1));
        }
    }

    // 某省的城市全部选中时，用省名替换这些城市
    private void foldProvinces(List<String> strings) {
        // Walks provinces in CandidateRules order and edits the list in place; a folded province's
        // name goes to the end of the list.
        List<String> provinces = CandidateRules.getProvinceNames();
        int i = 0;
        while (i < provinces.size()) {

            // The cast requires getCityList to hand back an ArrayList; a null result stops the
            // loop, so later provinces are not folded.
            ArrayList<String> cities = (ArrayList<String>) DtoInterface.getCityList(provinces.get(i));
            if (null == cities) {
                break;
            }
            if (strings.containsAll(cities)) {
                strings.removeAll(cities);
                strings.add(provinces.get(i));
            }
            i++;
        }

    }


    /**
     * Saved places for the grid: copies the array and folds complete provinces into their names;
     * null or empty input gives an empty list.
     */
    private List<String> toCityNames(String[] strings) {
        List<String> cityNames;
        if (null == strings || strings.length == 0) {
            cityNames = new ArrayList<String>();
        } else {
            cityNames = new ArrayList<String>(Arrays.asList(strings));
            foldProvinces(cityNames);
        }
        return cityNames;
    }

    /**
     * With a network, it shows the loading dialog and fetches the student data, then the expert's
     * serving info, off the main thread. Without one, it shows a retry view that calls this method
     * again, shows a toast, and sends 0 so only the handler's closing dismiss runs.
     */
    private void loadServingInfo() {
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showDialog(loadingDialog, this);
            new Thread() {
                public void run() {
                    try {
                        //获取学生数据
                        matchMeInfo = DataManager.getInstance().fetchMatchMeInfo();

                        //从服务器获取服务信息
                        servingInfo = NetInterface_Expert.getExpertServingInfo(PersonDataInterface.getUserInfo().getId());
                        // Sent only after both fetches succeed; any exception from either sends 2
                        // instead, and the handler then reads the fields this thread wrote.
                        handler.obtainMessage(1).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            }.start();
        } else {
            showNoNetworkView(new NoNetWorkView.RetryListener() {

                @Override
                public void onRetry() {
                    loadServingInfo();
                }
            });
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);

            handler.sendEmptyMessage(0);
        }

    }

    /**
     * Binds views and listeners, with the grids backed by the shared cityNames and domainNames
     * lists. This must have run before handler message 1 is handled, since that case writes into
     * these views.
     */
    private void initViews() {
        saveView = (TextView) findViewById(R.id.tv_more);
        backButton = (ImageView) findViewById(R.id.iv_back);

        // The title bar's right-hand text becomes the save button, handled as R.id.tv_more in
        // onClick.
        saveView.setVisibility(View.VISIBLE);
        saveView.setText("保存");

        saveView.setOnClickListener(this);

       headPictureLayout = (RelativeLayout) findViewById(R.id.rl_headpicture);
        headPictureLayout.setOnClickListener(this);
        //header
        headImage = (CircleImageView) findViewById(R.id.tv_touxiang);
        //name
        nameEdit = (EditText) findViewById(R.id.edt_name);
        //job year
        jobYearEdit = (EditText) findViewById(R.id.edt_job_time);
        //service personnel number
        serviceNumEdit = (EditText) findViewById(R.id.edt_service_number);
        //province and city
        districtLayout = (RelativeLayout) findViewById(R.id.rl_service_district);
        districtGrid = (GridView) findViewById(R.id.gv_service_district);
        districtLayout.setOnClickListener(this);
        cityAdapter = new TagGridAdapter(this, cityNames);
        districtGrid.setAdapter(cityAdapter);
        //domain of service
        domainLayout = (RelativeLayout) findViewById(R.id.rl_service_domain);
        domainGrid = (GridView) findViewById(R.id.gv_service_domian);
        domainLayout.setOnClickListener(this);
        domainAdapter = new TagGridAdapter(this,domainNames);
        domainGrid.setAdapter(domainAdapter);

        //example
        exampleLayout = (RelativeLayout) findViewById(R.id.rl_success_example);
        exampleLayout.setOnClickListener(this);

        //resume
        resumeLayout = (RelativeLayout) findViewById(R.id.rl_personal_resume);
        resumeLayout.setOnClickListener(this);
        resumeTitle = (TextView) findViewById(R.id.tv_personal_resume);
        resumeContent = (TextView) findViewById(R.id.tv_personal_resume_content);
        introDivider = (TextView) findViewById(R.id.jianjie_divider);
        introImage = (ImageView) findViewById(R.id.img_jianjie);
        starMark = (TextView) findViewById(R.id.tv_xing);

    }

    /**
     * Snapshots the form before a save or an exit: trimmed texts, domains joined by "、", and
     * cities joined by "、" after each province name in cityNames is replaced by its cities. The
     * expansion edits cityNames in place. Example: ["W", "P"] with P holding Y and Z becomes ["W",
     * "Y", "Z"] and cityText "W、Y、Z".
     */
    private void readInputs() {

        jobYear = jobYearEdit.getText().toString().trim();
        serviceNumText = serviceNumEdit.getText().toString().trim();
        nickname = nameEdit.getText().toString().trim();

        //service area
        areaText = new StringBuffer();
        // An empty domain list leaves areaText empty.
        for (int i = 0; i < domainNames.size(); i++) {
            areaText.append(domainNames.get(i));
            if (i < domainNames.size() - 1) {
                areaText.append("、");
            }
        }
        List<String> provinceNames = CandidateRules.getProvinceNames();

        // 将省名展开为该省的全部城市
        for(int i =0;i <provinceNames.size();i++){
            for(int j=0;j<cityNames.size();j++){
                if(cityNames.get(j).equals(provinceNames.get(i))){
                    cityNames.remove(j);
                    cityNames.addAll(DtoInterface.getCityList(provinceNames.get(i)));
                }
            }
        }
        cityText = new StringBuffer();
        for (int i = 0; i < cityNames.size(); i++) {
            cityText.append(cityNames.get(i));
            if (i < cityNames.size() - 1) {
                cityText.append("、");
            }
        }

    }

    /**
     * Needs readInputs first. With loaded info, it compares nickname, job years, service count,
     * cities, domains and introduction, stopping at the first difference. If something differs and
     * the activity is not finishing, a dialog offers to save, which closes the screen only on
     * success, or to leave. Otherwise, or without loaded info, it finishes at once.
     */
    private void confirmExit() {
        if (servingInfo != null) {
            //检查用户信息有无修改 若有则提示保存
            if (!nickname.equals(PersonDataInterface.getUserInfo().getNickName())) {
                changed = true;
            } else if (!servingInfo.getJobYear().equals(jobYear)) {
                changed = true;

            } else if (!serviceNumText.equals("" + servingInfo.getServiceNum())) {
                changed = true;

            } else if (!cityText.toString().equals(servingInfo.getServiceCity())) {
                changed = true;

            } else if (!areaText.toString().equals(servingInfo.getServiceArea())) {
                changed = true;

            } else if (!TextUtils.equals(introduction, servingInfo.getIntroduce())) {
                changed = true;

            }

            if (changed && !isFinishing()) {
                ConfirmDialog dialog = new ConfirmDialog(ServiceInfoActivity.this, "是否保存修改信息", "是", "否",
                        new ConfirmDialog.ConfirmListener() {

                            @Override
                            public void onConfirm() {
                                saveServingInfo();
                            }

                            @Override
                            public void onCancel() {

                                finish();

                            }
                        });
                dialog.show();

            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * Needs readInputs first. It stops at the first failed check with a toast: job years as digits
     * of at most 3 characters, service count as digits of at most 5, job years 1 to 60, at least
     * one city, then the name. The length checks keep parseInt within int range. Example: "075"
     * passes the text checks, parses to 75 and fails the range check.
     */
    private void saveServingInfo() {
        //检查输入是否合法 并提交
        if (jobYear.equals("") || !jobYear.matches("^[0-9]*$")) {


            ToastUtil.show(this, "从业年限只能是纯数字", 1000);


        } else if (jobYear.length() > 3) {
            ToastUtil.show(this, "从业年限不超过60年", 1000);

        } else if (serviceNumText.equals("") || !serviceNumText.matches("^[0-9]*$")) {

            ToastUtil.show(this, "服务人数只能是正整数", 1000);

        } else if (serviceNumText.length() > 5) {
            ToastUtil.show(this, "服务人数不超过10000人", 1000);

        } else if (Integer.parseInt(jobYear) < 1 || Integer.parseInt(jobYear) > 60) {
            ToastUtil.show(this, "从业年限需要在1-60年", 1000);
        } else if (cityText.length() == 0) {
            ToastUtil.show(this, "请选择至少一个服务地区", 1000);

        } else {

            String errorInfo = InputValidator.validateName(nickname);
            if (errorInfo != null) {
                ToastUtil.show(this, errorInfo, 1000);
                return;
            }


            final ServingInfoInput servingInfoInput = new ServingInfoInput();
            // Head URL and password come from the stored user rather than this form; province is
            // the last value set by setProvinceFromBuffer.
            servingInfoInput.setHeadUrl(PersonDataInterface.getHeaderUrl());
            servingInfoInput.setJobYear(Integer.parseInt(jobYear));
            servingInfoInput.setNickName(nickname);
            servingInfoInput.setPwd(PersonDataInterface.getPwd());
            servingInfoInput.setServiceArea(areaText.toString());
            servingInfoInput.setServiceCity(cityText.toString());
            servingInfoInput.setServiceProvince(province);
            servingInfoInput.setServiceNum(Integer.parseInt(serviceNumText));
            servingInfoInput.setUid(PersonDataInterface.getUserInfo().getId());
            servingInfoInput.setIntroduction(introduction);

            //学生数据
            servingInfoInput.setStudents(matchMeInfo.getStudents());

            if (NetworkUtil2.isNetworkAvailable()) {
                NetworkUtil2.showDialog(loadingDialog, this);
                new Thread() {
                    public void run() {
                        try
                        {
                            NetInterface_Expert.setServingInfo(servingInfoInput);

                            // The input rides in msg.obj so the handler can store the new
                            // nickname; any exception posts 4 instead.
                            handler.obtainMessage(3, servingInfoInput).sendToTarget();
                        }
                        catch (Exception e)
                        {

                            e.printStackTrace();
                            handler.sendEmptyMessage(4);
                        }
                    }
                }.start();
            }
            else
            {
                ToastUtil.show(this, getString(R.string.networ_unable), 1000);

                // Message 0 matches no handler case, so only the closing dismiss runs.
                handler.sendEmptyMessage(0);
            }


        }
    }

    /**
     * Title-bar back takes the same snapshot-then-compare path as the back key.
     */
    @Override
    public void onBack() {
        readInputs();
        confirmExit();

    }


    /**
     * Request codes for the sub-screens; 6 is the crop screen, and the camera and album use the
     * literals 1101 and 1102, equal to the handler's message codes.
     */
    private final int requestCityCode = 1001;
    private final int  requestIntroCode = 1002;
    private final int requestDomainCode = 1003;
    private static final int HEADPICTURE_REQUEST1_2_3 = 6;
    /**
     * With RESULT_OK, camera and album results lead to CropImageActivity with an image path, and
     * the crop result reloads the head image from the stored header URL and sends the
     * "bestwill.login" broadcast. District, introduction and domain results overwrite their
     * fields. A result without RESULT_OK changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent ;
        switch(requestCode)
        {
            //裁剪完成后刷新头像
            case HEADPICTURE_REQUEST1_2_3:
            	 if(resultCode==RESULT_OK)
 				{
             		 ImageLoader.displayImage(PersonDataInterface.getHeaderUrl(), headImage,
                              new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang)
                                  .showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);
                     Intent upAuditIntent = new Intent("bestwill.login");
                     sendBroadcast(upAuditIntent);

 				}
 				break;
            case requestCityCode:
                if(resultCode== RESULT_OK && data!= null)
                {
                    cityGroups.clear();
                    cityNames.clear();
                    intent = data;
                    // Replaces the groups wholesale; collectSelectedCities then rebuilds the grid
                    // names and province from the checked items.
                    List<CityGroup> list = (List<CityGroup>) intent.getSerializableExtra("out_citys");
                    cityGroups.addAll(list);
                    // 将城市数据放进cityNames
                    cityNames.addAll(collectSelectedCities(cityGroups));
                    cityAdapter.notifyDataSetChanged();
                }
                break;
            case requestIntroCode:
                if(resultCode==RESULT_OK && data !=null)
                {
                    intent = data;
                    // Kept in introduction as well as shown, since save and exit read the field.
                    introduction = intent.getStringExtra("content");
                    resumeContent.setText(intent.getStringExtra("content"));
                    introDivider.setVisibility(View.VISIBLE);

                }
                break;
            case requestDomainCode:
                if(resultCode==RESULT_OK && data !=null)
                {
                    intent=data;
                    domainNames.clear();

                    // The domain screen is started without the current selection, and its list
                    // replaces the old one.
                    domainNames.addAll(intent.getStringArrayListExtra("l_service_domian"));
                    domainAdapter.notifyDataSetChanged();
                }
                break;
                
            case 1101:
    			if (resultCode == RESULT_OK) {
						
						Intent in = new Intent(ServiceInfoActivity.this, CropImageActivity.class);
				        // The crop screen gets the image path of headPicker, which the
				        // head-picture click created.
				        in.putExtra("path", headPicker.getImagePath());
				        startActivityForResult(in, HEADPICTURE_REQUEST1_2_3);					
				} 
    			break; 

            case 1102:
    	    	if(resultCode==RESULT_OK){	 
    	    		// Without data, it returns without cropping.
    	    		if (data == null) {
    	                return;
    	            }
    	            Uri mImageCaptureUri = data.getData();	           
    	              //获取图片的绝对路径 	              
    	              if (!TextUtils.isEmpty(mImageCaptureUri.getAuthority())) {
    	            	  
    	            	  // A URI with an authority is resolved to a file path before cropping.
    	            	  String url =  NetworkUtil2.getPathFromUri(BestWillApplication.getInstance(),mImageCaptureUri);					
      					
      					Intent cropIntent = new Intent(ServiceInfoActivity.this, CropImageActivity.class);
      	                cropIntent.putExtra("path", url);
      	                startActivityForResult(cropIntent, HEADPICTURE_REQUEST1_2_3);
    	              }else{                       

                          // Without an authority, the URI's own path is used as the file path.
                          Intent cropIntent = new Intent(ServiceInfoActivity.this, CropImageActivity.class);
    	                  cropIntent.putExtra("path", mImageCaptureUri.getPath());
    	                  startActivityForResult(cropIntent, HEADPICTURE_REQUEST1_2_3);	                		             
    	              }                              
    	    	}     	    	 
    	    	break;

            default:  
            	break;
        }
    }

    /**
     * Replaces the default finish: the form is snapshotted and confirmExit decides whether to ask
     * about saving.
     */
    @Override
    public void onBackPressed() {
        readInputs();
        confirmExit();

    }

    /**
     * Head picture starts a fresh ImagePicker bound to this handler. District passes the current
     * groups, introduction passes the current text, and domain and success examples open their
     * screens. Save takes a snapshot, then validates and submits.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
	        case R.id.rl_headpicture:
				// A new picker replaces any earlier one; onDestroy releases only the latest.
				headPicker = new ImagePicker(this, headPath, handler);
				headPicker.start();
				break;
            case R.id.rl_service_district:
                //服务地区
                intent = new Intent(this, ServiceDistrictActivity.class);
                // The edited groups come back in onActivityResult under "out_citys".
                intent.putExtra("l_citys", cityGroups);
                startActivityForResult(intent,requestCityCode);
                break;
            case R.id.rl_service_domain:
                //服务领域
                intent = new Intent(this, ServiceDomainActivity.class);
                startActivityForResult(intent,requestDomainCode);
                break;
            case R.id.rl_success_example:
                //成功案例
                intent = new Intent(this, SuccessExampleActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_personal_resume:
                //个人简介
                intent = new Intent(this, PersonalResumeActivity.class);
                intent.putExtra("content", introduction);
                startActivityForResult(intent, requestIntroCode);
                break;
            case R.id.tv_more:
                readInputs();
                saveServingInfo();

            default:
                break;
        }
    }

    /**
     * The load thread starts before initViews, and its result is applied by handler message 1,
     * which writes into the views initViews binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_serve_info);
        setTitleText(getString(R.string.serve_info));
        loadingDialog = new LoadingDialog(this);
        loadServingInfo();
        initViews();
    }

    /**
     * Dismisses the dialog and releases the picker if one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if(headPicker != null){


            headPicker.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics page name "ServeInfoActivity" pairs this end with the start in onResume.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ServeInfoActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ServeInfoActivity");
    }

    /**
     * 1 fills the form, 2 and 4 show failure toasts, 3 stores the new nickname and closes the
     * screen, and 1101 and 1102 launch the camera or album.
     */
    SafeHandler handler = new SafeHandler(this, new HandlerCallback() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 服务信息
                    ImageLoader.displayImage(PersonDataInterface.getHeaderUrl(), headImage,
                            new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang)
                                    .showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);

                    // The nickname comes from the stored user, not the serving info, and is shown
                    // even when servingInfo is null.
                    nameEdit.setText(PersonDataInterface.getUserInfo().getNickName());
                    if (servingInfo != null) {
                        // No introduction on the server hides the divider.
                        if (servingInfo.getIntroduce() == null || servingInfo.getIntroduce().equals("")) {

                            introDivider.setVisibility(View.GONE);
                        } else {
                            resumeContent.setText(servingInfo.getIntroduce());
                            introduction = servingInfo.getIntroduce();
                            introDivider.setVisibility(View.VISIBLE);
                        }

                        jobYearEdit.setText(servingInfo.getJobYear());

                        serviceNumEdit.setText("" + servingInfo.getServiceNum());

                        String serviceCity = servingInfo.getServiceCity();
                        if (serviceCity != null && !serviceCity.equals("")) {//服务城市

                            // Saved cities are one "、"-joined string; the grid gets them with
                            // complete provinces folded, and rebuilding the groups also sets
                            // province.
                            String[] cityName = serviceCity.split("、");

                            cityNames.clear();
                            cityGroups.clear();
                            cityNames.addAll(toCityNames(cityName));
                            cityGroups.addAll(buildCityGroups(cityName));
                        }
                        String serviceArea = servingInfo.getServiceArea();
                        if (serviceArea != null && !serviceArea.equals("")) {//服务领域

                            // Split on the same "、" separator that readInputs joins with.
                            String[] domainNames_temp = serviceArea.split("、");
                            for (int i = 0; i < domainNames_temp.length; i++) {

                                domainNames.add(domainNames_temp[i]);
                            }
                        }
                        // introduction mirrors the server value after load, null included.
                        introduction = servingInfo.getIntroduce();
                        cityAdapter.notifyDataSetChanged();
                        domainAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    //数据异常
                    ToastUtil.show(ServiceInfoActivity.this, getString(R.string.data_exception), 1000);
                    break;
                case 3:// 保存专家信息
                    // Only a non-empty nickname replaces the stored one before the user info is
                    // saved.
                    if (msg.obj != null) {
                        ServingInfoInput input = (ServingInfoInput) msg.obj;
                        UserInfoEntity userInfo = PersonDataInterface.getUserInfo();
                        if (input.getNickName() != null && !input.getNickName().equals("")) {
                            userInfo.setNickName(input.getNickName());
                        }
                        PersonDataInterface.saveUserinfo(userInfo);
                    }
                    // Finishing here is how a save confirmed from confirmExit closes the screen.
                    ServiceInfoActivity.this.finish();
                    break;
                case 4:
                    ToastUtil.show(ServiceInfoActivity.this, getString(R.string.upload_fail), 1000);
                    break;

                case 1101:
    				// 拍照
    				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);								
    				// The camera writes to the picker's capture file; the request code equals this
    				// message code.
    				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPicker.getCaptureFile()));
    				startActivityForResult(intent, 1101);
    				
    				break;
                case 1102:
      				// 从相册选择
				    Intent album = new Intent();
					// Accepts any image type; the result comes back under 1102.
					album.setType("image/*");
					album.setAction(Intent.ACTION_GET_CONTENT);				
					startActivityForResult(album, 1102);
					break;    
					
                default:
                    break;
            }

            // Runs after every case, so messages that never showed the dialog still call dismiss.
            loadingDialog.dismiss();
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    });
}
