/*
 * Introduces the VIP service and starts its purchase. onCreate only runs loadData(this): execute
 * fetches vipInfo, and onComplete either swaps in the no-data layout or binds the views, builds
 * both feature lists and shows the price. The buy button, debounced to one press per second, opens
 * the login screen when no user is logged in; otherwise it runs loadData(payCallback), which
 * requests a pay id and launches the payment screen with the buyVip request code. A successful
 * payment result closes this screen, and a login result either closes it for existing VIP users or
 * starts the order.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.VipFunctionAdapter;
import com.talletia.bestwill.app.ActivityCallback;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.app.UINoBoringTitleActivity;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.VIPInterface;
import com.talletia.bestwill.datainterface.entity.VIPShowInformationModel;
import com.talletia.bestwill.util.UserStateUtils;
import com.talletia.bestwill.view.NoScrollXrecyclerView;
import com.talletia.bestwilldata.util.ClientUtils;
import com.talletia.bestwilldata.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *   vip服务说明界面，有三个部分，开通后的特权、
 * 说明和开通vip的按钮
 *
 */
public class VIPExhibitionActivity extends com.talletia.bestwill.app.UINoBoringTitleActivity implements ActivityCallback {
    private TextView privilegesText;        //开通后的特权
    private TextView instructionsText;      //说明文字
    private VipFunctionAdapter specialAdapter;
    private VipFunctionAdapter introduceAdapter;
    private List<String> instructionList=new ArrayList<>();
    private List<String> functionList=new ArrayList<>();
    private VIPShowInformationModel vipInfo;
    private NoScrollXrecyclerView specialRecycler;
    private NoScrollXrecyclerView introduceRecycler;
    private LinearLayout openVipButton;    //点击这个开通按钮购买
    private TextView priceText;            //价格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomLineVisible(false);
        setTitle("VIP介绍");
        setContentView(R.layout.activity_vip_exhibition);
        // Nothing is bound here; initViews runs from onComplete once data is present.
        RelativeLayout recyclerView = (RelativeLayout) this.findViewById(R.id.rl_content);
        loadData(this);
    }

    private void initViews() {
        //两个textView要获取不同的字体
        privilegesText = (TextView) this.findViewById(R.id.tv_function_privileges);
        instructionsText = (TextView) this.findViewById(R.id.tv_instructions);
        priceText=(TextView)this.findViewById(R.id.price_vip);
        openVipButton=(LinearLayout) this.findViewById(R.id.btn_open_vip);
        openVipButton.setOnClickListener(new View.OnClickListener(){
            // Shared by all presses; starting at 0 lets the first press through.
            private long lastClickTime=0;

            @Override
            public void onClick(View v) {
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // A press counts only if more than 1000 ms passed since the last counted one; e.g.
                // presses at 5000 and 5800 ms start one order, and a third at 6100 ms starts
                // another.
                if(timeInMillis - lastClickTime>1000) {
                    lastClickTime = timeInMillis;
                    initContainer();
                }
            }
        });
        privilegesText.getPaint().setFakeBoldText (true);
        instructionsText.getPaint().setFakeBoldText (true);
    }

    /**
     * Request codes are the constants' ordinals, so buyVip is 0 and loginToBuy is 1; fromOrdinal
     * throws IndexOutOfBoundsException for any other value.
     */
    public enum RequestCode {buyVip,loginToBuy;
        public static RequestCode fromOrdinal(int ordinal){
            if(ordinal<0||ordinal>=values().length)
                throw new IndexOutOfBoundsException("Invalid ordinal");
            return values()[ordinal];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (RequestCode.fromOrdinal(requestCode))
        {
            case loginToBuy:
                handleLoginResult(resultCode,data);
                break;
            case buyVip:
                handleBuyResult(resultCode,data);
                    break;
            default:
                break;
        }
    }

    private void handleBuyResult(int resultCode, Intent data) {
        switch (resultCode)
        {
            // Only RESULT_OK finishes; any other payment result leaves the introduction open for
            // another try.
            case RESULT_OK:
                finish();
                break;
        }
    }

    private void handleLoginResult(int resultCode, Intent data) {
        switch (resultCode)
        {
            case RESULT_OK:
                // After a successful login, a user who already holds VIP is told so and the screen
                // closes; otherwise the order is placed straight away.
                if(UserStateUtils.isVip())
                {
                    Toast.makeText(this,"您已经是vip用户，无需再购买",Toast.LENGTH_LONG).show();
                    finish();
                } else
                {
                    loadData(payCallback);
                }
        }
    }
    /**
     * 已是vip则关闭界面，否则在RESULT为OK时提交订单获取支付id
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The literal is compared first, so a missing RESULT extra counts as not OK.
        if(UserStateUtils.isVip())
            finish();
        else if ("OK".equals(intent.getStringExtra("RESULT"))) {
            loadData(payCallback);
        }
    }

    /**
     *未登录时跳转到登录界面，否则提交订单
     */
    private void initContainer() {
        // A null login user means no one is logged in.
        if (ClientUtils.getLoginUser(BestWillApplication.getInstance()) != null) {
            loadData(payCallback);
        } else {
            // Login is started without a request code, so its outcome cannot reach
            // onActivityResult from this call; onNewIntent checks a RESULT extra instead.
            Intent match = new Intent(VIPExhibitionActivity.this, LoginActivity.class);
            match.putExtra("from", "vipExhibition");
            startActivity(match);
        }
    }

    /***************界面设置*****************************/
    private void scheduleFadeOut() {
        // Builds the privileges list over functionList; unlike the instruction list it keeps the
        // adapter's default marker visibility.
        specialRecycler = (NoScrollXrecyclerView) this.findViewById(R.id.function_special_vip);
        LinearLayoutManager specialLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        specialRecycler.setLayoutManager(specialLayoutManager);
        specialRecycler.setNestedScrollingEnabled(false);
        specialRecycler.setEnabled(false);
        specialAdapter = new VipFunctionAdapter(this, functionList);
        specialRecycler.setAdapter(specialAdapter);
        specialRecycler.setItemAnimator(new DefaultItemAnimator());
        specialRecycler.setPullRefreshEnabled(false);
    }
    private void scheduleFadeIn() {
        // Builds the instruction list over instructionList with markers hidden; both lists have
        // scrolling, touch and pull-to-refresh disabled so they lay out fully inside the page.
        introduceRecycler = (NoScrollXrecyclerView) this.findViewById(R.id.function_introduce_vip);
        LinearLayoutManager introduceLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        introduceRecycler.setLayoutManager(introduceLayoutManager);
        introduceRecycler.setNestedScrollingEnabled(false);
        introduceRecycler.setEnabled(false);
        introduceAdapter = new VipFunctionAdapter(this, instructionList);
        introduceRecycler.setAdapter(introduceAdapter);
        introduceAdapter.setMarkerVisible(false);
        introduceRecycler.setItemAnimator(new DefaultItemAnimator());
        introduceRecycler.setPullRefreshEnabled(false);
    }

    public void launchForResult(Intent intent,RequestCode requestCode)
    {
        // The enum ordinal becomes the request code, which onActivityResult maps back with
        // fromOrdinal.
        startActivityForResult(intent,requestCode.ordinal());
    }
    /****************回调函数*********************************/
    @Override
    public void onComplete(Exception e) {
        // A thrown exception and a null vipInfo are handled alike: the content becomes the no-data
        // layout and the buy button is never wired.
        if(e!=null) {
            this.setContentView(R.layout.nodata_layout);
            dismissProgress();
        }
        else if(vipInfo==null) {
            this.setContentView(R.layout.nodata_layout);
            dismissProgress();
        }else{
            // Views and adapters are created before the lists are filled, since the adapters must
            // exist to be notified; each successful load rebuilds them.
            initViews();
            scheduleFadeOut();
            scheduleFadeIn();
            instructionList.clear();
            instructionList.addAll(vipInfo.getInstructionOfVip());
            functionList.clear();
            functionList.addAll(vipInfo.getFunctionOfVip());
            specialAdapter.notifyDataSetChanged();
            introduceAdapter.notifyDataSetChanged();
            priceText.setText("￥"+vipInfo.getPrice());

            dismissProgress();
        }

    }

    @Override
    public boolean execute() throws Exception {
        postShowProgress();
        vipInfo= VIPInterface.getVipInstance().getVipInformation();
        return false;
    }
    /**
     * Written by payCallback's execute and read in its onComplete to hand to the payment screen.
     */
    private String payId;                       //要把支付id传到另一个界面
    private ActivityCallback payCallback=new ActivityCallback() {
        @Override
        public void onComplete(Exception e) {
            dismissProgress();
            // On failure the user sees 提交订单失败 and stays on this screen.
            if(e!=null)
                showError("提交订单失败");
            else{
                Intent intent=new Intent(VIPExhibitionActivity.this,NowPayActivityForVip.class);
                intent.putExtra("price",vipInfo.getPrice());
                intent.putExtra("str_number",payId);
                launchForResult(intent,RequestCode.buyVip);
            }
        }

        @Override
        public boolean execute() throws Exception {
            postShowProgress();
            // The order is placed with the stored user's id and password and the price from
            // vipInfo, so vipInfo must already be loaded.
            UserInfoEntity userInfoEntity = PersonDataInterface.getUserInfo();
            payId=VIPInterface.getVipInstance().getPayId(userInfoEntity.getId(),userInfoEntity.getPwd(),vipInfo.getPrice());
            return false;
        }
    };
}
