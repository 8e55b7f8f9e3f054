package com.neusoft.tianjin.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.tianjin.R;

/**
 * One step of the indicator: an inflated layout with a label, a picture and left and right
 * connector lines. All three constructors run initItem, which finds these views and adds the
 * layout as this item's child. The setters only forward to those child views, so they must be
 * called after construction.
 */
public class StepIndexViewItem extends RelativeLayout {

    private Context context;

    private TextView textView;
    private ImageView imageViewPic;

    private ImageView imageViewLineLeft;
    private ImageView imageViewLineRight;

    public StepIndexViewItem(Context context) {
        // Both the shorter constructors pass defStyleAttr 0, and each one stores the context
        // before initItem needs it.
        super(context, null, 0);
        this.context = context;
        initItem();
    }

    public StepIndexViewItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        initItem();
    }

    public StepIndexViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initItem();
    }

    private void initItem(){
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it gets its layout parameters when addView attaches it.
        View view = inflater.inflate(R.layout.view_step_index_item, null);

        if(view != null){
            // The views are found in the inflated layout before it is attached. These ids must
            // exist in that layout, or the setters below will fail.
            textView = (TextView) view.findViewById(R.id.textView);
            imageViewPic = (ImageView) view.findViewById(R.id.imageViewPic);

            imageViewLineLeft = (ImageView) view.findViewById(R.id.imageViewLineLeft);
            imageViewLineRight = (ImageView) view.findViewById(R.id.imageViewLineRight);

            this.addView(view);

        }
    }

    public void setText(String txt){
        textView.setText(txt);
    }

    public void setImageDrawable(Drawable drawable){
        imageViewPic.setImageDrawable(drawable);
    }

    public void setImageResource(int resId){
        imageViewPic.setImageResource(resId);
    }

    /**
     * Takes View visibility constants such as VISIBLE or INVISIBLE. StepIndexView uses INVISIBLE
     * so a hidden line still keeps its space.
     */
    public void setLineVisibility(int vLeft, int vRight){
        imageViewLineLeft.setVisibility(vLeft);
        imageViewLineRight.setVisibility(vRight);
    }


}
