/*
 * Shows a header strip of three tappable filter labels, each opening a FilterPopup list below it
 * while a gray view dims the content. setData must be called first: it stores the item and
 * selection lists, shows each label's initial text, then builds the three popups, so a click
 * before that reaches a null picker. Tapping a block turns its arrow up, hides its underline,
 * shows the gray view and opens the popup with the stored selection; dismissing the popup undoes
 * those three changes. Confirming copies the popup's choices into the stored selection list, sets
 * the label text and notifies that block's SelectListener.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.widget.FilterPopup;

import java.util.ArrayList;
import java.util.List;

public class HeadThreePickView extends LinearLayout implements
        View.OnClickListener {

	private TextView tvOne;		//第一个筛选控件
	private TextView tvTwo;		//第二个筛选控件
	private TextView tvThree;	//第三个筛选控件
	private TextView tvGray;	//当筛选控件拉起的时候的背景控件（灰色的view）
	private LinearLayout llOne; 	//第一个筛选控件所在的整个控件
	private LinearLayout llTwo;	//第二个筛选控件所在的整个控件
	private LinearLayout llThree;	//第三个筛选控件所在的整个控件
	private ImageView ivOne;		//第一个筛选控件的指示箭头
	private ImageView ivTwo;		//第二个筛选控件的指示箭头
	private ImageView ivThree;	//第三个筛选控件的指示箭头
	private TextView lineOne;	//第一个筛选控件的下边的线
	private TextView lineTwo;	//第二个筛选控件的下边的线
	private TextView lineThree;	//第三个筛选控件的下边的线
	
	private List<String> oneItems;
	private List<String>  twoItems;
	private List<String>  threeItems;
	
	/**
	 * Each selection list runs parallel to its item list by index (true means chosen); these empty
	 * defaults are replaced by setData or the setl_poi_ setters.
	 */
	private List<Boolean> selectedOne = new ArrayList<Boolean>();
	private List<Boolean> selectedTwo = new ArrayList<Boolean>();
	private List<Boolean> selectedThree = new ArrayList<Boolean>();


	private FilterPopup onePicker;
	private FilterPopup twoPicker;
	private FilterPopup threePicker;
	private SelectListener oneListener;
	private SelectListener twoListener;
	private SelectListener threeListener;
	
	/**
	 * Kept because the popups are built later, in setData, not in the constructor.
	 */
	private Context context;

	public HeadThreePickView(Context context) {
		super(context);
		this.context=context;
		// Inflating with attachToRoot true puts the layout's children under this view, which
		// bindViews needs in order to find them, so it must come first.
		LayoutInflater.from(context).inflate(R.layout.head_three_pick,this, true);
		bindViews();
	}
	public HeadThreePickView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.head_three_pick,this, true);
		bindViews();
	}

	public HeadThreePickView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.head_three_pick,this, true);
		bindViews();
	}

	//把新的选中状态复制到target中，并返回最后一个被选中项的文字
	private String applySelection(List<Boolean> target, List<Boolean> source, List<String> items){
		// Target is changed in place rather than replaced, so a list handed in through setData
		// still sees the new choices.
		target.clear();
		target.addAll(source);
		String selected = "";
		// The last true index wins: source [false, true, true] with items [A, B, C] gives "C"; an
		// all-false or empty source gives "".
		for (int i = 0 ;i<target.size();i++){
			selected = target.get(i)?items.get(i):selected;
		}
		return selected;
	}

	/**
	 * Called from setData after the item and selection fields are set, since each popup is built
	 * from them.
	 */
	private void initPickers(){
		initOnePicker();
		initTwoPicker();
		initThreePicker();
	}

	//初始化第三个筛选条件
	private void initThreePicker() {
		// The confirm callback calls threeListener with no null check, so setThreeSelectListener
		// has to be called before the user confirms a choice.
		threePicker = new FilterPopup(1, context, threeItems, lineThree, DensityUtil.computeSize(6,4), selectedThree,0,new FilterPopup.FilterCallback() {
			@Override
			public void onConfirm(List<Boolean> selectedItems) {
				String selected = applySelection(selectedThree, selectedItems, threeItems);
				tvThree.setText(selected);
				threeListener.onSelected(selected);
			}
		});

		// Reverses what onClick did for this block: it hides the gray overlay, points the arrow
		// down again and shows the underline.
		threePicker.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				tvGray.setVisibility(GONE);
				ivThree.setBackgroundResource(R.drawable.sanjiaoxia);
				lineThree.setVisibility(VISIBLE);
			}
		});
	}

	//初始化第二个筛选条件
	private void initTwoPicker() {

		// Same pattern as the third picker; twoListener must be set before a confirm reaches the
		// callback.
		twoPicker = new FilterPopup(1, context, twoItems, lineTwo, DensityUtil.computeSize(6,4), selectedTwo, 0,new FilterPopup.FilterCallback() {
			@Override
			public void onConfirm(List<Boolean> selectedItems) {
				String selected = applySelection(selectedTwo, selectedItems, twoItems);
				tvTwo.setText(selected);
				twoListener.onSelected(selected);
			}
		});

		twoPicker.getPopupWindow().setOnDismissListener(new  PopupWindow.OnDismissListener(){
			@Override
			public void onDismiss() {
				tvGray.setVisibility(GONE);
				ivTwo.setBackgroundResource(R.drawable.sanjiaoxia);
				lineTwo.setVisibility(VISIBLE);
			}});
	}
	//初始化第一个筛选条件
	private void initOnePicker() {

		// oneListener must be set before a confirm reaches this callback.
		onePicker = new FilterPopup(1, context, oneItems, lineOne, DensityUtil.computeSize(6,4), selectedThree, 0,new FilterPopup.FilterCallback() {
			@Override
			public void onConfirm(List<Boolean> selectedItems) {
				String selected = applySelection(selectedOne, selectedItems, oneItems);
				tvOne.setText(selected);
				oneListener.onSelected(selected);
			}
		});

		onePicker.getPopupWindow().setOnDismissListener(new  PopupWindow.OnDismissListener(){
			@Override
			public void onDismiss() {
				tvGray.setVisibility(GONE);
				ivOne.setBackgroundResource(R.drawable.sanjiaoxia);
				lineOne.setVisibility(VISIBLE);
			}});
	}

	//找控件，即绑定控件
	private void bindViews() {
		tvOne = (TextView) findViewById(R.id.tv_one);
		tvTwo = (TextView) findViewById(R.id.tv_two);
		tvThree = (TextView) findViewById(R.id.tv_three);
		ivOne = (ImageView) findViewById(R.id.iv_one);
		ivTwo = (ImageView) findViewById(R.id.iv_two);
		ivThree = (ImageView) findViewById(R.id.iv_three);
		llOne = (LinearLayout) findViewById(R.id.ll_one);
		llTwo = (LinearLayout) findViewById(R.id.ll_two);
		llThree = (LinearLayout) findViewById(R.id.ll_three);
		tvGray = (TextView)findViewById(R.id.tv_gray);
		lineOne = (TextView) findViewById(R.id.line_one);
		lineTwo = (TextView) findViewById(R.id.line_two);
		lineThree = (TextView) findViewById(R.id.line_three);
		
		llOne.setOnClickListener(this);
		llTwo.setOnClickListener(this);
		llThree.setOnClickListener(this);
	}
	
	/**
	 * For each block the label shows the item at the last true index; if nothing is true the label
	 * keeps its current text.
	 */
	private  void  showInitialText(){
		
		//显示第一个筛选条件当前选中的文字
		for(int i=0; i<selectedOne.size(); i++){
			if(selectedOne.get(i))
				tvOne.setText(oneItems.get(i));
		}
		
		//显示第二个筛选条件当前选中的文字
		for(int i=0; i<selectedTwo.size(); i++){
			if(selectedTwo.get(i))
				tvTwo.setText(twoItems.get(i));
		}
		
		//显示第三个筛选条件当前选中的文字
		for(int i=0; i<selectedThree.size(); i++){
			if(selectedThree.get(i))
				tvThree.setText(threeItems.get(i));
		}
	}
	
	//设置含有文字的数据
	public  void setData( List<String> oneItems, List<String> twoItems, List<String> threeItems,List<Boolean> selectedOne,List<Boolean> selectedTwo,List<Boolean> selectedThree){
		this.oneItems=oneItems;
		this.twoItems=twoItems;
		this.threeItems=threeItems;
		this.selectedOne=selectedOne;
		this.selectedTwo=selectedTwo;
		this.selectedThree=selectedThree;
		
		// Runs before initPickers so that the labels already show the stored choice when the
		// popups are created.
		this.showInitialText();
		this.initPickers();
	}


	@Override
	public void onClick(View v) {
		// Each case passes the stored selection to the popup before it appears, so a popup
		// reopened after a dismiss without confirm shows the last confirmed state.
		switch (v.getId()) {
		case R.id.ll_one:
			ivOne.setBackgroundResource(R.drawable.sanjiaoshang);
			onePicker.setSelectedItems(selectedOne);
			onePicker.show(llOne);
			tvGray.setVisibility(View.VISIBLE);
			lineOne.setVisibility(INVISIBLE);
			break;
		case R.id.ll_two:
			ivTwo.setBackgroundResource(R.drawable.sanjiaoshang);
			twoPicker.setSelectedItems(selectedTwo);
			tvGray.setVisibility(View.VISIBLE);
			lineTwo.setVisibility(INVISIBLE);
			twoPicker.show(llTwo);
			break;
		case R.id.ll_three:
			ivThree.setBackgroundResource(R.drawable.sanjiaoshang);
			threePicker.setSelectedItems(selectedThree);
			tvGray.setVisibility(View.VISIBLE);
			lineThree.setVisibility(INVISIBLE);
			threePicker.show(llThree);
			break;
		default:
			break;
		}
	}
	
	public void setOneSelectListener(SelectListener listener) {
		oneListener = listener;
	}
	public void setThreeSelectListener(SelectListener listener) {
		threeListener = listener;
	}
	
	public void setTvOne(String s){
		tvOne.setText(s);
	}
	public void setTvThree(String s){
		tvThree.setText(s);
	}
	
	public void setTvTwo(String s){
		tvTwo.setText(s);
	}

	public interface SelectListener {
		void onSelected(String selected);
	}
	public void setTwoSelectListener(SelectListener listener) {
		twoListener = listener;
	}
	/**
	 * Replaces only the stored list. The label text is not refreshed, and the popup gets the new
	 * list through setSelectedItems the next time the block is tapped.
	 */
	public void  setl_poi_One(List<Boolean> selectedOne){
		this.selectedOne = selectedOne;
	}
	public void  setl_poi_Three(List<Boolean> selectedThree){
		this.selectedThree = selectedThree;
	}
	public void  setl_poi_Two(List<Boolean> selectedTwo){
		this.selectedTwo = selectedTwo;
	}
}
