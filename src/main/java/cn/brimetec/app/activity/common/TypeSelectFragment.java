/*
 * Drop-down panel that shows a list of type beans as check-box tags and reports taps to the
 * hosting activity. getInstance packs the beans and two style resources into arguments.
 * onViewCreated reads them, takes the activity as TypeSelectStateListener, and fills the
 * TagFlowLayout through a TagAdapter. A tag tap leaves only that bean checked and calls the
 * listener, while the activity calls onPageChanged to check the bean of the current page.
 */
package cn.brimetec.app.activity.common;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseFragment;
import cn.brimetec.app.flow.FlowLayout;
import cn.brimetec.app.flow.TagAdapter;
import cn.brimetec.app.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is generic over T, but getView casts each item to DefaultTypeBean, so the beans passed
 * in need to be of that type.
 */
public class TypeSelectFragment<T extends BaseTypeBean> extends BaseFragment implements OnSelectLayoutChangedListener {

    @Bind(R.id.type_select_layout)
    TagFlowLayout typeSelectLayout;
    @Bind(R.id.layout_tag_outside)
    TextView layoutTagOutside;

    /**
     * List filled from the arguments; each bean's checked flag is what its tag shows.
     */
    private List<T> typeArray = new ArrayList<>();

    private TypeSelectStateListener<T> listener;
    private TagAdapter adapter;

    /**
     * Drawable and color-state-list resource ids, both 0 until onViewCreated reads them.
     */
    private int selectBarBackground = 0;
    private int textColor = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_type_select_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The defaults apply only when a key is missing. getInstance always sets both keys, so the
        // activity's values are used.
        selectBarBackground = getArguments().getInt("background", R.drawable.shape_tag_type_select);
        textColor = getArguments().getInt("textColor", R.color.tag_type_select_text_color);
        // Without a listener, tag taps change nothing and outside taps are ignored.
        if (getActivity() instanceof TypeSelectStateListener) {
            listener = (TypeSelectStateListener<T>) getActivity();
        }
        ArrayList<T> data = getArguments().getParcelableArrayList("typeArray");
        // Null or empty data leaves typeArray empty, and the panel then shows no tags.
        if (data != null && data.size() != 0) {
            typeArray.addAll(data);
        }
        typeSelectLayout.removeAllViews();

        adapter = new TagAdapter(typeArray) {

            @Override
            public View getView(FlowLayout parent, int position, Object typeBean) {
                // Each tag is a fresh CheckBox inflated without attaching it. setClickable(false)
                // leaves the tap to TagFlowLayout, and the checked look comes from the bean's flag
                // rather than from the box itself.
                CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.item_tag_type_select, typeSelectLayout, false);
                DefaultTypeBean bean = (DefaultTypeBean) typeBean;
                checkBox.setText(bean.getName());
                checkBox.setClickable(false);
                checkBox.setChecked(bean.isChecked());
                ColorStateList csl = getActivity().getResources().getColorStateList(textColor);
                checkBox.setTextColor(csl);
                checkBox.setBackground(getActivity().getResources().getDrawable(selectBarBackground));
                return checkBox;
            }
        };

        typeSelectLayout.setAdapter(adapter);

        layoutTagOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickedOnOutSide();
                }
            }
        });

        typeSelectLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (listener != null) {
                    // Only the tapped bean is left checked, and the tags are redrawn before the
                    // activity is told, so the panel already shows the choice when it is hidden.
                    setOtherTagsCancel(position,true);
                    listener.onTagClickedListener(typeArray.get(position), position);
                }
                // Returns true whether or not a listener exists.
                return true;
            }
        });

    }

    /**
     * Sets the bean at position checked and every other bean unchecked; a position outside the
     * list unchecks all of them. The tags are redrawn only when isShow is true.
     */
    private void setOtherTagsCancel(int position,boolean isShow) {
        for (int i = 0; i < typeArray.size(); i++) {
            if (position == i) {
                typeArray.get(i).setChecked(true);
            } else {
                typeArray.get(i).setChecked(false);
            }
        }
        if (isShow){
            adapter.notifyDataChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds on the root view from BaseFragment's onCreateView, so the fields are set by
        // onViewCreated; onDestroyView unbinds them again.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Called by the activity on page or tab changes to mark the bean for the new page.
     */
    @Override
    public void onPageChanged(int position, boolean isShow) {
        setOtherTagsCancel(position,isShow);
    }

    /**
     * Packs the beans and the two resource ids into arguments for onViewCreated to read. For
     * example, a list of three beans gives three tags.
     */
    public static TypeSelectFragment getInstance(ArrayList<DefaultTypeBean> types, int background, int textColor) {
        TypeSelectFragment fragment = new TypeSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("background", background);
        bundle.putInt("textColor", textColor);
        bundle.putParcelableArrayList("typeArray", types);
        fragment.setArguments(bundle);
        return fragment;
    }

}
