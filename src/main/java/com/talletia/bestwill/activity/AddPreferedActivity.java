/*
 * Form screen for sending an application to an expert. It collects a name, a phone number, a
 * class, a message of at most 150 characters, a province-city-district address and a school, then
 * submits them through the presenter. onCreate builds the views and pickers, restores earlier
 * input from SharedPreferences and starts a location client, whose first fix may fill in the city,
 * the district and a nearby school. The address picker and the location callback both end in
 * updateSchoolList, which refills the shared schools list and picks a default school. Saving
 * validates the fields, stores them, sends an XMPPContactDetail, and onApplySent hands position
 * back with RESULT_OK.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.bigkoo.pickerview.OptionsPickerView;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.app.UISimpleActivity;
import com.talletia.bestwill.entity.Province;
import com.talletia.bestwill.data.DataCenter;
import com.talletia.bestwill.data.bean.XMPPContactDetail;
import com.talletia.bestwill.datainterface.DtoInterface;
import com.talletia.bestwill.mvp.ApplyContract;
import com.talletia.bestwill.e.BasePresenter;
import com.talletia.bestwill.presenter.PreferedSubmitter;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.EditTextUtil;
import com.talletia.bestwill.util.InputValidator;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as this to PreferedSubmitter in createPresenter and receives onApplySent through
 * ApplyContract.ApplyCallback.
 */
public class AddPreferedActivity extends UISimpleActivity implements View.OnClickListener, ApplyContract.ApplyCallback {
    private TextView saveButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText classEdit;
    private EditText messageEdit;
    private TextView wordCountText;
    private RelativeLayout addressLayout;
    private RelativeLayout schoolLayout;
    private TextView addressText;
    private TextView schoolText;
    /**
     * studentName through studentMessage are read from the views only when save is clicked, and
     * saveToPreferences writes these snapshots, not the live views.
     */
    private String studentName;
    private String studentPhone;
    private String studentClass;
    private String studentMessage;
    /**
     * The address parts and school start as empty strings rather than null, because onClick,
     * updateSchoolList and the save checks call equals, contains and replace on them; an empty
     * string means not chosen yet.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String school = "";
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    /**
     * expertId, expertName and position come from the launching Intent in initLocation; when the
     * extras are missing, expertId is -1 and position is 0. position is handed back unchanged in
     * onApplySent.
     */
    private int expertId;
    private String expertName;
    private int position;
    private LoadingDialog loadingDialog;
    private InputMethodManager inputMethodManager;
    //自定义控件
    private OptionsPickerView addressPicker;  //地址选择器
    private OptionsPickerView schoolPicker;  //学校选择器

    //定位获得地址信息
    public LocationClient locationClient = null;
    /**
     * The listener is created together with the field, so it already exists when initLocation
     * registers it with the client.
     */
    public BDLocationListener locationListener = new LocationAddressReceiver();

    /**
     * provinces, citiesByProvince and districtsByProvince share indexes: for province i,
     * citiesByProvince.get(i).get(j) is its j-th city and districtsByProvince.get(i).get(j) is
     * that city's district list. The address picker's three option indexes select from these lists
     * directly.
     */
    ArrayList<Province> provinces = new ArrayList<>();    //省集合
    /**
     * cityNames, districtsByCity and districtNames are scratch lists reassigned on each pass of
     * loadRegionData; after loading they only point at the last lists built.
     */
    ArrayList<String> cityNames;
    ArrayList<List<String>> citiesByProvince = new ArrayList<>();    //省下面的城市集合
    ArrayList<List<List<String>>> districtsByProvince = new ArrayList<>();  //省下面的城市集合的辖区县级市集合
    ArrayList<List<String>> districtsByCity;   //城市下面的辖区县级市集合
    ArrayList<String> districtNames;   //辖区县级市集合
    /**
     * A single list object kept for the life of the screen: updateSchoolList clears and refills it
     * instead of replacing it, and the school picker's selection callback reads from it.
     */
    ArrayList<String> schools = new ArrayList<>();  //学校集合

    private PreferedSubmitter presenter2;


    @Override
    protected BasePresenter createPresenter() {
        // Built with this activity as its callback and with the application's XMPP service. The
        // same object is returned to the base class and kept in presenter2, so onClick can call
        // submit without a cast.
        presenter2 = new PreferedSubmitter(this, BestWillApplication.getInstance().getXmppService());
        return presenter2;
    }

    /**
     * Besides starting location, this reads the launch extras and creates the input manager and
     * the loading dialog; onClick needs inputMethodManager, which is set only here.
     */
    private void initLocation() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        expertId = intent.getIntExtra("expertId", -1);
        expertName = intent.getStringExtra("expertName");
        position = intent.getIntExtra("position", 0);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        // From here on, fixes arrive in LocationAddressReceiver, which stops the client after its
        // first non-null fix.
        locationClient.start();
    }

    //config location: high accuracy mode, bd09ll coordinates
    private void configureLocation() {
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setCoorType("bd09ll");
        // A scan span of 1000 asks for periodic fixes, but the receiver stops the client after the
        // first non-null one, so at most one fix updates the form.
        locationOption.setScanSpan(1000);
        locationOption.setOpenGps(true);
        locationOption.setLocationNotify(true);
        // Address and POI data are requested because the receiver reads the province, city,
        // district and POI list from each fix.
        locationOption.setIsNeedAddress(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setIsNeedLocationPoiList(true);
        locationOption.SetIgnoreCacheException(false);
        locationOption.setIgnoreKillProcess(false);
        locationOption.setEnableSimulateGps(false);
        locationClient.setLocOption(locationOption);
    }

    private void initFormViews() {
        saveButton = (TextView) findViewById(R.id.tv_save);
        LinearLayout.LayoutParams params;
        // The width of 299, height of 54 and top margin of 54 are scaled by DensityUtil before
        // they are applied to the save button.
        params = new LinearLayout.LayoutParams(DensityUtil.scaleWidth(299), DensityUtil.scaleHeight(54));
        params.setMargins(0, DensityUtil.scaleHeight(54), 0, 0);
        saveButton.setLayoutParams(params);
        saveButton.setOnClickListener(this);

        nameEdit = (EditText) findViewById(R.id.edt_name);

        phoneEdit = (EditText) findViewById(R.id.edt_telphone);
        EditTextUtil.setupPhoneInput(phoneEdit);

        classEdit = (EditText) findViewById(R.id.edt_class);

        messageEdit = (EditText) findViewById(R.id.edt_message);
        wordCountText = (TextView) findViewById(R.id.tv_input_count);
        // This must come after the messageEdit and wordCountText lookups, because the watcher uses
        // both.
        initMessageWatcher();

        addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
        schoolLayout = (RelativeLayout) findViewById(R.id.rl_school);

        addressText = (TextView) findViewById(R.id.tv_address);
        schoolText = (TextView) findViewById(R.id.tv_school);

        // initAddressPicker loads all region data synchronously. initSchoolPicker runs
        // updateSchoolList while province, city and district are still empty, so the first school
        // list is whatever getMidSchoolList returns for empty names.
        initAddressPicker(); //设置地区选择器
        initSchoolPicker();  //设置学校选择器
        addressLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);

    }

    private void initSchoolPicker() {
        schoolPicker = new OptionsPickerView(this);
        updateSchoolList();
        schoolPicker.setPicker(schools, null, null, true);
        schoolPicker.setCyclic(false, false, false);
        schoolPicker.setSelectOptions(0, 0, 0);

        //监听确定选择按钮
        schoolPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the schools field as it stands when the choice is made; only
                // the first wheel matters, because the picker was given a single level.
                school = schools.get(options1);
                //显示选择的具体信息
                schoolText.setText(school);
            }
        });
    }

    private void initAddressPicker() {

        addressPicker = new OptionsPickerView(this);

        // This must fill the three lists before setPicker, which takes them for its three linked
        // wheels.
        loadRegionData();  //设置地址选择器数据
        //三级联动效果
        addressPicker.setPicker(provinces, citiesByProvince, districtsByProvince, true);
        addressPicker.setCyclic(false, false, false);
        addressPicker.setSelectOptions(0, 0, 0);

        //监听确定选择按钮
        addressPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            /**
             * 返回分别选择的省，市，区县
             */
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String address;
                String name = provinces.get(options1).getName();
                // Names in this set drop the city and the suffixes. Picking province P, city C and
                // district D gives "P D" for these names and "P省C市D" for any other province.
                if ("北京市".equals(name) || "上海市".equals(name) || "天津市".equals(name)
                        || "重庆市".equals(name) || "澳门".equals(name) || "香港".equals(name)) {
                    address = provinces.get(options1).getName() + " " + districtsByProvince.get(options1).get(option2).get(options3);
                } else {
                    address = provinces.get(options1).getName() + "省" + citiesByProvince.get(options1).get(option2) + "市"
                            + districtsByProvince.get(options1).get(option2).get(options3);
                }

                // The stored parts keep the plain list names, without the 省 and 市 added to the
                // label. updateSchoolList then strips 市 from city and replaces the school with the
                // first one found, or clears it.
                province = provinces.get(options1).getName();
                city = citiesByProvince.get(options1).get(option2);
                district = districtsByProvince.get(options1).get(option2).get(options3);
                updateSchoolList();
                //显示选择的具体信息
                addressText.setText(address);
            }
        });
    }

    private void initMessageWatcher() {
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Truncating calls setText, which fires this watcher again. On that pass the
                // length is exactly 150, so it only updates the counter. For example, pasting up
                // to 153 characters shows the toast, keeps the first 150 and puts the cursor at
                // the end.
                if (messageEdit.getText().toString().length() > 150) {
                    ToastUtil.show(AddPreferedActivity.this, "留言请不要超过150字", 1000);
                    String strNote = messageEdit.getText().toString();
                    messageEdit.setText(strNote.substring(0, 150));
                    messageEdit.setSelection(150);
                }
                // This runs on every edit, including the pass after truncation, so the counter
                // reads, for example, 42/150 and never more than 150/150 once truncation is done.
                wordCountText.setText(messageEdit.length() + "/150");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                //click address
                inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                addressText.setFocusable(true);
                addressText.setFocusableInTouchMode(true);
                addressText.requestFocus();
                addressPicker.show();
                break;
            case R.id.rl_school:
                //click school
                if (!("".equals(province)) && !("".equals(city) | "".equals(district))) {
                    inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                    schoolText.setFocusable(true);
                    schoolText.setFocusableInTouchMode(true);
                    schoolText.requestFocus();
                    schoolPicker.show();
                } else {
                    ToastUtil.show(this, "请先选择地址", 1000);
                }
                break;
            case R.id.tv_save:
                // These read the live views; the checks below stop at the first field that fails,
                // in the order name, phone, class, school, and show one toast for it.
                studentName = nameEdit.getText().toString().trim();
                studentPhone = EditTextUtil.getPhoneNumber(phoneEdit);
                studentClass = classEdit.getText().toString().trim();
                studentMessage = messageEdit.getText().toString().trim();
                // validateName returns a message to show when the name is rejected and null when
                // it is accepted.
                String name = InputValidator.validateName(studentName);
                if (name != null) {
                    ToastUtil.show(this, name, 1000);
                } else if (!studentPhone.matches("^[1][3-9][0-9]{9}$")) {
                    ToastUtil.show(this, getString(R.string.phoneNumber_error), 1000);
                } else if (studentClass.equals("")) {
                    ToastUtil.show(this, getString(R.string.input_class), 1000);
                } else if (school.equals("")) {
                    ToastUtil.show(this, getString(R.string.input_shool), 1000);
                } else {
                    if (studentMessage.length() > 1000) {
                        ToastUtil.show(this, "输入留言应不多于150字", 1000);
                    }
                    // Input is stored before the request is sent, so the form is refilled on the
                    // next visit whatever the submit result.
                    saveToPreferences();
                    XMPPContactDetail csd = new XMPPContactDetail();
                    csd.setMessage(studentMessage);
                    csd.setSchool(school);
                    // The address is the three parts joined with no separator, using city as
                    // currently held, which updateSchoolList may have stripped of 市.
                    csd.setAddress(province + city + district);
                    csd.setStuClass(studentClass);
                    csd.setNickname(studentName);
                    csd.setPhone(studentPhone);
                    // The expert is identified by expertId as a string; if the launch extra was
                    // missing, this sends "-1".
                    csd.setUsername(expertId + "");

                    // The request goes through the presenter; this screen closes only in
                    // onApplySent.
                    presenter2.submit(csd);
                }

                break;
            default:
                break;
        }

    }

    private void saveToPreferences() {
        // The file name and keys here must match those in restoreFromPreferences; commit writes
        // synchronously, before submit is called.
        preferences = getSharedPreferences("studentMessage", Activity.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        preferencesEditor.putString("name", studentName);
        preferencesEditor.putString("phone", studentPhone);
        preferencesEditor.putString("student_class", studentClass);
        preferencesEditor.putString("message", studentMessage);
        preferencesEditor.putString("str_province", province);
        preferencesEditor.putString("str_city", city);
        preferencesEditor.putString("str_district", district);
        preferencesEditor.putString("str_school", school);
        preferencesEditor.commit();
    }

    private void restoreFromPreferences() {
        preferences = getSharedPreferences("studentMessage", Activity.MODE_PRIVATE);
        if (preferences != null) {
            // Missing keys fall back to empty strings, so on a first visit the fields are set
            // empty and the address parts stay unchosen.
            String sName = preferences.getString("name", "");
            String sPhone = preferences.getString("phone", "");
            String sClass = preferences.getString("student_class", "");
            String sMessage = preferences.getString("message", "");

            String pProvince = preferences.getString("str_province", "");
            String pCity = preferences.getString("str_city", "");
            String pDistrict = preferences.getString("str_district", "");
            String pSchool = preferences.getString("str_school", "");

            nameEdit.setText(sName);
            EditTextUtil.setPhoneText(phoneEdit, sPhone);
            classEdit.setText(sClass);
            messageEdit.setText(sMessage);
            // The restored school is shown and kept even though the schools list was built for
            // empty address parts; that list is refilled only by the next location fix or address
            // pick.
            schoolText.setText(pSchool);

            province = pProvince;
            city = pCity;
            district = pDistrict;
            school = pSchool;

            // This label joins the parts without separators, unlike the formatted label the
            // address picker builds.
            addressText.setText(province + city + district);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_prefered);
        setTitle("添加");
        setTitleBarBackground(R.color.gray_title_bar);
        // initFormViews must come before restoreFromPreferences, which writes into its views.
        // Restoring afterwards also stops the updateSchoolList in initSchoolPicker from
        // overwriting the restored school. Location starts last, and its callback can still
        // replace city, district and school.
        initFormViews();
        restoreFromPreferences();
        initLocation();
        configureLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingDialog is created in initLocation; the null check covers the screen being
        // destroyed before that ran.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onApplySent() {
        // Shows the sent message naming expertName, returns position with RESULT_OK and closes the
        // screen.
        showError("绑定申请已发给" + expertName + "老师");
        Intent intent = new Intent();
        intent.putExtra("position", position);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume pair the analytics session and the page timer under the same page
        // name, so the two names must stay identical.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("AddPreferedActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("AddPreferedActivity");
    }


    /**
     * 加载省、市、区县三级地址数据
     */
    public void loadRegionData() {
        // Called once, from initAddressPicker. The lists are only appended to and never cleared,
        // so a second call would add every province again. Each province costs one getCityList
        // call and each city one getDistrictList call, all on the thread running onCreate.
        List<String> provinceNames = DataCenter.CandidateRules.getProvinceNames();

        for (int i = 0; i < provinceNames.size(); i++) {
            //遍历省集合，把省下面的城市集合添加到所有的城市集合里面去
            String provinceName = provinceNames.get(i);
            //new一个省类Province()
            Province province = new Province();
            //把省的名字添加到Province类中
            province.setName(provinceName);
            //把省添加到省集合里，给自定义控件三级联动调用
            provinces.add(province);

            //new一个城市名字所用的集合
            cityNames = new ArrayList<>();
            //new一个辖区县级市所用的集合，作为每个省的子集合，集合里面是每个城市的辖区县级市
            districtsByCity = new ArrayList<>();
            //获取每个省的城市集合
            List<String> cities = DtoInterface.getCityList(provinceNames.get(i));
            // Cities and their district lists are added in the same order, so index j in cityNames
            // matches index j in districtsByCity.
            for (int j = 0; j < cities.size(); j++) {
                //取出每个省下面的城市名字，添加到城市名字的集合中
                String cityName = cities.get(j);
                cityNames.add(cityName);

                //new一个用来装每个城市的辖区县级市名字的集合
                districtNames = new ArrayList<>();
                //获取城市下面的辖区县级市
                List<String> areaList = DtoInterface.getDistrictList(provinceNames.get(i), cities.get(j));
                //遍历辖区县级市的name，添加到集合中
                for (int k = 0; k < areaList.size(); k++) {
                    //地域名字
                    String districtName = areaList.get(k);
                    //把地域名字添加到集合
                    districtNames.add(districtName);
                }
                //把每个城市的辖区县级市集合存到districtsByCity集合里
                districtsByCity.add(districtNames);
            }
            //把省下面所有城市的辖区县级市集合存到districtsByProvince里
            districtsByProvince.add(districtsByCity);
            // Both lists get one entry per province in the same pass, which keeps them aligned
            // with provinces.
            citiesByProvince.add(cityNames);
        }
    }

    /**
     * Applies a fix to the form only when getProvince() equals "广东" or "河南". city and district may change,
     * but the province field does not.
     */
    public class LocationAddressReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // The province must equal one of these names exactly; for any other province, only
                // the school-list refresh below runs.
                if (bdLocation.getProvince() != null && (bdLocation.getProvince().equals("广东") || bdLocation.getProvince().equals("河南"))) {

                    // city changes whenever the fix has one, but district and the label change
                    // only when the fix also has a district; a fix with a city and no district
                    // keeps the old district and label.
                    if (bdLocation.getCity() != null) {
                        city = bdLocation.getCity();
                        if (bdLocation.getDistrict() != null) {
                            district = bdLocation.getDistrict();
                            addressText.setText(bdLocation.getProvince() + city + district);
                        }
                    }

                    List<Poi> pois = bdLocation.getPoiList();
                    if (pois != null) {
                        // If no POI name contains the text, school keeps its earlier value.
                        for (Poi p : pois) {
                            // Takes only the first POI whose getName() contains "中学".
                            if (p.getName().contains("中学")) {
                                school = p.getName();
                                schoolText.setText(school);
                                break;
                            }
                        }
                    }
                }
                // Runs for every non-null fix, whether or not the names matched, and refreshes the
                // school list; a school already set is kept.
                String keptSchool = school;
                updateSchoolList();
                // Example: if school was "" before the fix, updateSchoolList's first-school
                // default stays; a restored or POI school is written back over that default.
                if (!"".equals(keptSchool)) {
                    school = keptSchool;
                    schoolText.setText(school);
                }

                // Stopping after the first non-null fix means later scan results never reach the
                // form; a null fix leaves the client running.
                locationClient.stop();
            }
        }
    }

    private void updateSchoolList() {
        // Removes every 市 from city and changes the field itself, so later saves and the sent
        // address use the shortened name.
        if (city.contains("市")) {
            city = city.replace("市", "");
        }
        // The query uses the three address parts as currently held, any of which may be empty.
        List<String> schoolNames = DtoInterface.getMidSchoolList(province, city, district);
        // An empty or null result clears the selection; otherwise the first school becomes the
        // default choice and replaces any earlier one.
        if (schoolNames == null || schoolNames.size() == 0) {
            school = "";
            schoolText.setText("");
        } else {
            school = schoolNames.get(0);
            schoolText.setText(schoolNames.get(0));
        }
        // schools is refilled in place, and a null result leaves it empty.
        schools.clear();
        if (schoolNames != null) {
            schools.addAll(schoolNames);
        }
    }

}
