/*
 * A reusable row inflates one fixed layout with a left label, middle texts, an edit field and
 * mark, left and right icons and an unread badge, then applies any TextArrowView XML attributes to
 * those children. initView runs once from the constructors and stores every child in a field. The
 * setters and getters below read or change those children, and callers can reach the edit field,
 * right image and text views directly. Only setShowNoRead and the two color setters check for a
 * missing child.
 */
package cn.dalbevia.yixing.views.common.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.views.common.edit.ClearEditText;
import cn.dalbevia.yixing.views.common.image.SwImageView;

public class TextArrowView extends FrameLayout {

	private TextView tv_left;
	private TextView tv_middle,edit_mark;
	private ImageView img_right;
	private ImageView img_left;
	private FrameLayout img_left_layout;
	Context context;
	ClearEditText edit;
	private ImageView noRead;
	private SwImageView rightSwImg;
	private TextView tv_middle_left;

	public TextArrowView(Context context) {
		this(context, null);
	}

	public TextArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public void setTv_left(String tv_left) {
		this.tv_left.setText(tv_left);
	}

	public TextView getTv_left() {
		return tv_left;
	}

	public TextView getTv_middle_left() {
		return tv_middle_left;
	}

	public TextView getTv_middle() {
		return tv_middle;
	}

	public void setShowNoRead(boolean isShow) {
		if(noRead != null){
			noRead.setVisibility(isShow?View.VISIBLE:View.GONE);
		}
	}

	/**
	 * Sets the middle text to the shared dark text color, and does nothing if the layout has no
	 * such view.
	 */
	public void setTv_middleBlack(){
		if(tv_middle!=null){
			tv_middle.setTextColor(context.getResources().getColor(R.color.base_sw_text_black_333333));
		}
	}
	public void setTv_LeftMiddleBlack(){
		if(tv_middle_left!=null){
			tv_middle_left.setTextColor(context.getResources().getColor(R.color.base_sw_text_black_333333));
		}
	}

	/**
	 * The layout is inflated with a null root, so its root's own layout_ attributes are dropped
	 * and it takes this frame's default params when it is added at the end.
	 */
	private void initView(Context context, AttributeSet attrs) {
		this.context = context;
		View v = LayoutInflater.from(context).inflate(R.layout.common_view_text_arrow, null);
		tv_left = v.findViewById(R.id.tv_left);
		edit_mark = v.findViewById(R.id.edit_mark);
		edit = v.findViewById(R.id.edit);
		tv_middle = v.findViewById(R.id.tv_middle);
		tv_middle_left = v.findViewById(R.id.tv_middle_left);
		img_left = v.findViewById(R.id.img_left);
		img_left_layout = v.findViewById(R.id.img_left_layout);
		img_right = v.findViewById(R.id.img_right);
		noRead = v.findViewById(R.id.no_read);
		rightSwImg = v.findViewById(R.id.right_sw_img);

		// getIndexCount below lists only the attributes that have a value, so any attribute left
		// unset leaves its child as the layout defines it.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextArrowView);

		int count = ta.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = ta.getIndex(i);
			// cases are indices into R.styleable.TextArrowView
			switch (attr) {
				// Each case is its attribute's generated index constant, so reordering the styleable
				// keeps every branch on its own attribute.
				case R.styleable.TextArrowView_tav0_leftText:
					tv_left.setText(ta.getText(attr));
					break;
				// Only the attribute's presence is read, so any value, even false, turns the left
				// text gray.
				case R.styleable.TextArrowView_tav1_leftTextGray:
					tv_left.setTextColor(context.getResources().getColor(R.color.sw_color_999999));
					break;
				case R.styleable.TextArrowView_tav2_showRightArrow:
					if (ta.getBoolean(attr, true)) {
						img_right.setVisibility(View.VISIBLE);
					} else {
						img_right.setVisibility(View.GONE);
					}
					break;
				case R.styleable.TextArrowView_tav3_middleText:
					tv_middle.setText(ta.getText(attr));
					break;
				case R.styleable.TextArrowView_tav4_editHint:
					edit.setHint(ta.getText(attr));
					break;
				case R.styleable.TextArrowView_tav5_showEditMark:
					edit_mark.setVisibility(ta.getBoolean(attr,false)?View.VISIBLE:View.GONE);
					break;
				case R.styleable.TextArrowView_tav6_editMarkText:
					edit_mark.setText(ta.getText(attr));
					break;
				case R.styleable.TextArrowView_tav7_middleAlignLeft:
					// True aligns the middle text left and false aligns it right; setGravity
					// replaces the whole gravity, including any vertical setting from the layout.
					tv_middle.setGravity(ta.getBoolean(attr,false)?Gravity.LEFT:Gravity.RIGHT);
					break;
				case R.styleable.TextArrowView_tav8_showEdit:
					edit.setVisibility(ta.getBoolean(attr,false)?View.VISIBLE:View.GONE);
					break;
				case R.styleable.TextArrowView_tav9_leftImg:
					// A missing drawable hides both the icon and its wrapper, so neither takes
					// space; a drawable shows both.
					final Drawable d = ta.getDrawable(attr);
					img_left.setImageDrawable(d);
					if(d == null){
						img_left.setVisibility(View.GONE);
						img_left_layout.setVisibility(View.GONE);
					}else{
						img_left.setVisibility(View.VISIBLE);
						img_left_layout.setVisibility(View.VISIBLE);
					}
					break;
			}
		}
		// The array is recycled only after the loop, because every branch reads from it.
		ta.recycle();

		addView(v);
	}
	/**
	 * Does the same toggle as the showRightArrow attribute, for use after inflation.
	 */
	public void setNeedImgRight(boolean isNeed){
		if(isNeed){
			img_right.setVisibility(View.VISIBLE);
		}else{
			img_right.setVisibility(View.GONE);
		}
	}
	public void setMiddleText( String txt){
		tv_middle.setText(txt);
	}
	public void setLeftMiddleText( String txt){
		tv_middle_left.setText(txt);
	}
	/**
	 * Reads the middle TextView's current text, whether it was set by the attribute or by
	 * setMiddleText.
	 */
	public String getMiddleText(){
		return tv_middle.getText().toString();
	}
	public SwImageView getRightSwImg() {
		return rightSwImg;
	}
	/**
	 * Exposes the inner edit field, whose hint and visibility the editHint and showEdit attributes
	 * set.
	 */
	public ClearEditText getEdit() {
		return edit;
	}
}
