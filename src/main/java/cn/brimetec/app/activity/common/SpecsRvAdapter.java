/*
 * Renders a list of DiyFieldsBean rows as form fields (text inputs, one or two date pickers,
 * picture pickers) and later collects what the user entered. getItemViewType maps each row's
 * data_type to a layout. onBindViewHolder fills the row and, through putDataToMap, records its
 * live views in viewMap under the row position. getFinalData reads those views back and checks
 * required rows. Picture rows launch PictureSelector with request code position + 10, and
 * setPickerResultCode takes that result and stores the chosen paths on the row's grid for
 * getFinalData to read.
 */
package cn.brimetec.app.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.brimetec.app.R;
import cn.brimetec.app.bean.ImageBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.PickViewUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yang.base.utils.LoadImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Entered values live in the recycled views themselves, so a row's value can be read only while
 * viewMap still points at the views bound for that position.
 */
public class SpecsRvAdapter extends RecyclerView.Adapter<SpecsRvAdapter.ViewHolder> {

    //输入框
    private final int TYPE_TEXT_INPUT_SINGLE = 1;
    //输入框 标题为空时隐藏
    private final int TYPE_TEXT_INPUT_NOT_SINGLE = 2;
    //单个日期选择器
    private final int TYPE_DATE_PICKER_SINGLE = 3;
    //图片上传
    private final int TYPE_PICTURE_INPUT = 4;
    //两个日期选择器
    private final int TYPE_DATE_PICKER_TWO = 5;

    private Context context;
    private Fragment fragment;
    private List<DiyFieldsBean> data;
    /**
     * Maps an adapter position to the views last bound for that row and the type they were bound
     * as; an entry is dropped when its first view is rebound to another position.
     */
    private Map<Integer, ViewBean> viewMap = new HashMap<>();
    /**
     * Grid adapter built by the most recent picture result; it is replaced on every result, so it
     * reflects only the last row picked.
     */
    CommonAdapter<ImageBean> commonAdapter;

    /**
     * Without a fragment, the picker and date dialogs use context, which must then be an Activity
     * because the picture click casts it to one.
     */
    public SpecsRvAdapter(Context context, List<DiyFieldsBean> data){
        this(context,data,null);
    }


    /**
     * When a fragment is given, picker results are requested through it and date dialogs take its
     * context.
     */
    public SpecsRvAdapter(Context context, List<DiyFieldsBean> data, Fragment fragment) {
        this.fragment = fragment;
        this.data = data;
        this.context = context;
    }

    /**
     * Inflates, without attaching to parent, the layout for one of the five view types returned by
     * getItemViewType.
     */
    @Override
    public SpecsRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_TEXT_INPUT_SINGLE:
                view = LayoutInflater.from(context).inflate(R.layout.layout_specs_item_type_input_text_single, parent, false);
                break;
            case TYPE_TEXT_INPUT_NOT_SINGLE:
                view = LayoutInflater.from(context).inflate(R.layout.layout_specs_item_type_input_text_not_single, parent, false);
                break;
            case TYPE_DATE_PICKER_SINGLE:
                view = LayoutInflater.from(context).inflate(R.layout.layout_specs_item_type_date_picker_single, parent, false);
                break;
            case TYPE_PICTURE_INPUT:
                view = LayoutInflater.from(context).inflate(R.layout.layout_specs_item_type_picture_picker_single, parent, false);
                break;
            case TYPE_DATE_PICKER_TWO:
                view = LayoutInflater.from(context).inflate(R.layout.layout_specs_item_type_date_picker2_single, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    // the request code is the item position plus 10
    public void setPickerResultCode(int requestCode, Intent data) {
        // Subtracting 10 recovers the row: request code 13 looks up viewMap key 3; a code with no
        // bound row, or a row that is not a picture row, is ignored.
        if (viewMap.containsKey(requestCode - 10)) {
            ViewBean viewBean = viewMap.get(requestCode - 10);
            switch (viewBean.getViewType()) {
                case TYPE_PICTURE_INPUT:
                    // Index 0 is the grid because the picture case in onBindViewHolder passes it
                    // before the pick button.
                    CustomGridView diyLogoGridView = (CustomGridView) viewBean.getViews().get(0);
                    List<ImageBean> imageBeans = new ArrayList<>();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    StringBuilder sb = new StringBuilder();
                    // Paths are joined with commas and the trailing comma is cut off, so picks
                    // /a.jpg and /b.jpg leave the tag "/a.jpg,/b.jpg"; the tag is rewritten on
                    // each pass and the last pass holds all paths. An empty result leaves the tag
                    // as it was and shows an empty grid.
                    for (int i = 0; i < selectList.size(); i++) {
                        sb.append(selectList.get(i).getPath()).append(",");
                        String s = sb.toString();
                        ImageBean imageBean = new ImageBean();
                        imageBean.setImage(selectList.get(i).getPath());
                        imageBeans.add(imageBean);

                        s = s.substring(0, s.length() - 1);
                        diyLogoGridView.setTag(s);
                    }
                    // A new adapter is built on each result over the row's new imageBeans list.
                    commonAdapter = new CommonAdapter<ImageBean>(context, imageBeans, R.layout.layout_upload_diylogo) {
                        @Override
                        public void convert(cn.brimetec.app.commadater.ViewHolder mHolder, ImageBean item, int position) {
                            mHolder.loadImage(mContext, item.getImage(), R.id.grid_item_logoimg);
                        }
                    };

                    commonAdapter.notifyDataSetChanged();
                    diyLogoGridView.setAdapter(commonAdapter);
                    break;
            }

        }
    }


    @Override
    public void onBindViewHolder(SpecsRvAdapter.ViewHolder holder, int position) {
        // The type recorded for the holder matches getItemViewType(position) for this row, so it
        // picks the same case as the layout inflated for it.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_TEXT_INPUT_SINGLE:
            case TYPE_TEXT_INPUT_NOT_SINGLE:
                EditText editTextInputText = holder.itemView.findViewById(R.id.edit_specs_input_text);
                TextView inputTextTitle = holder.itemView.findViewById(R.id.edit_specs_title_text);
                String title = data.get(position).getTp_name();
                String hint = data.get(position).getPlaceholder();
                // Only the not-single type hides an empty title; the single type keeps an empty
                // title visible.
                if (TextUtils.isEmpty(title) && viewType == TYPE_TEXT_INPUT_NOT_SINGLE) {
                    inputTextTitle.setVisibility(View.GONE);
                } else {
                    inputTextTitle.setVisibility(View.VISIBLE);
                }
                // Clearing the text stops a recycled input from showing a value typed for another
                // row.
                editTextInputText.setText("");
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                inputTextTitle.setText(title);
                if (TextUtils.isEmpty(hint)) {
                    hint = "";
                }
                editTextInputText.setHint(hint);

                // Registers the input as this row's value source for getFinalData.
                putDataToMap(position, editTextInputText);
                break;

            case TYPE_DATE_PICKER_SINGLE:
                TextView dateTitle = holder.itemView.findViewById(R.id.edit_specs_title_text);
                dateTitle.setText(data.get(position).getTp_name());
                ImageView showPicker = holder.itemView.findViewById(R.id.edit_specs_date_picker);
                TextView label = holder.itemView.findViewById(R.id.edit_specs_date_picker_label);
                // Hiding and clearing the label while showing the icon makes a rebound row start
                // with no date; showTimePicker reverses this once a date is chosen.
                label.setVisibility(View.GONE);
                label.setText("");
                showPicker.setVisibility(View.VISIBLE);

                // Both the icon and the label open the picker, so a chosen date can be changed by
                // tapping the label that replaced the icon.
                showPicker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimePicker(v, showPicker, label);
                    }
                });
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimePicker(v, showPicker, label);
                    }
                });
                putDataToMap(position, label);
                break;

            case TYPE_PICTURE_INPUT:
                ImageView pickView = holder.itemView.findViewById(R.id.specs_item_image_picker);
                CustomGridView diyLogoGridView = holder.itemView.findViewById(R.id.multiple_img_gridview);
                LoadImageUtil.load(context, R.mipmap.photopicker_add_image, pickView);
                // tp_max is parsed only when the button is tapped, so a value that is not an
                // integer makes parseInt throw at that moment rather than at bind.
                String maxStr = data.get(position).getTp_max();
                pickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request code is position + 10, which setPickerResultCode subtracts
                        // again; without a fragment, the request goes through the Activity that
                        // context is cast to.
                        if (fragment == null) {
                            PictureSelector.create((Activity) context)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(Integer.parseInt(maxStr))
                                    .forResult(position + 10);
                        } else {
                            PictureSelector.create(fragment)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(Integer.parseInt(maxStr))
                                    .forResult(position + 10);
                        }


                    }
                });
                // Yes shows the pick button and no hides it; paths already picked stay on the grid
                // either way.
                RadioGroup group = holder.itemView.findViewById(R.id.specs_item_radio_layout);
                group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        switch (checkedId) {
                            case R.id.specs_item_radio_yes:
                                pickView.setVisibility(View.VISIBLE);
                                break;
                            case R.id.specs_item_radio_no:
                                pickView.setVisibility(View.GONE);
                                break;
                        }
                    }
                });

                pickView.setTag(R.id.image_pickView, false);
                // The grid's own tag says what was picked: false for nothing yet (as getFinalData
                // reads it), the paths once pictures were picked.
                Object boundPosition = diyLogoGridView.getTag(R.id.image_pickView);
                // Keeps the grid's pictures only when its tag holds paths and it was last bound to
                // this same position; otherwise, as with a grid recycled from another row, tag
                // false and no adapter mark it empty.
                if (!(diyLogoGridView.getTag() instanceof String) || !Integer.valueOf(position).equals(boundPosition)) {
                    diyLogoGridView.setTag(false);
                    diyLogoGridView.setAdapter(null);
                }
                // The position goes into a keyed tag, which leaves the plain tag that getFinalData
                // reads untouched.
                diyLogoGridView.setTag(R.id.image_pickView, position);
                // Grid first, then the button: setPickerResultCode and getFinalData both take the
                // grid from index 0.
                putDataToMap(position, diyLogoGridView, pickView);
                break;

            case TYPE_DATE_PICKER_TWO:
                TextView dateTitle2 = holder.itemView.findViewById(R.id.edit_specs_title_text);
                dateTitle2.setText(data.get(position).getTp_name());
                ImageView showPicker1 = holder.itemView.findViewById(R.id.edit_specs_date_picker);
                TextView label1 = holder.itemView.findViewById(R.id.edit_specs_date_picker_label);
                // The labels are hidden here but keep their text, which getFinalData reads even
                // while they are hidden.
                label1.setVisibility(View.GONE);
                showPicker1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimePicker(v, showPicker1, label1);
                    }
                });
                label1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimePicker(v, showPicker1, label1);
                    }
                });
                ImageView showPicker2 = holder.itemView.findViewById(R.id.edit_specs_date_picker2);
                TextView label2 = holder.itemView.findViewById(R.id.edit_specs_date_picker_label2);
                label2.setVisibility(View.GONE);
                showPicker2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimePicker(v, showPicker2, label2);
                    }
                });
                label2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimePicker(v, showPicker2, label2);
                    }
                });
                // label1 is the start and label2 the end; getFinalData reads them at indexes 0 and
                // 1 in this order.
                putDataToMap(position, label1, label2);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A data_type other than "0", "1", "5", "7" or "8" falls back to the single text input.
        int type = TYPE_TEXT_INPUT_SINGLE;
        switch (data.get(position).getData_type()) {
            case "0":
                type = TYPE_TEXT_INPUT_SINGLE;
                break;
            case "1":
                type = TYPE_TEXT_INPUT_NOT_SINGLE;
                break;
            case "5":
                type = TYPE_PICTURE_INPUT;
                break;
            case "7":
                type = TYPE_DATE_PICKER_SINGLE;
                break;
            case "8":
                type = TYPE_DATE_PICKER_TWO;
        }

        return type;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Walks rows in order and returns null, after a toast, at the first required field (tp_must
     * "1") left empty. Otherwise it returns values keyed by diy_type, with text and dates in
     * valueMap and pictures in picMap; with no row bound, both maps are empty.
     */
    public GoShoppingResultBean getFinalData() {
        // Both maps are attached before the loop, so the returned bean sees every put made below.
        GoShoppingResultBean finalData = new GoShoppingResultBean();
        Map<String, String> valueMap = new HashMap<>();
        Map<String, String> picMap = new HashMap<>();
        finalData.setPicMap(picMap);
        finalData.setValueMap(valueMap);
        for (int i = 0; i < data.size(); i++) {
            // Rows never bound, or whose views were since rebound at another position, have no
            // entry and are skipped, so a required row with no entry is not checked.
            if (viewMap.containsKey(i)) {
                ViewBean viewBean = viewMap.get(i);
                if (viewBean.getViews() != null || viewBean.getViews().size() > 0) {
                    switch (viewBean.getViewType()) {
                        case TYPE_TEXT_INPUT_SINGLE:
                        case TYPE_TEXT_INPUT_NOT_SINGLE:
                            String valueInputText = ((EditText) viewBean.getViews().get(0)).getText().toString();
                            // tp_must "1" marks a required field; an empty required value stops
                            // the walk with a toast naming the field.
                            if (data.get(i).getTp_must().equals("1")) {
                                if (TextUtils.isEmpty(valueInputText)) {
                                    Toast.makeText(context, "您还未填写" + data.get(i).getTp_name(), Toast.LENGTH_SHORT).show();
                                    return null;
                                } else {
                                    valueMap.put(data.get(i).getDiy_type(), valueInputText);
                                }
                            } else {
                                // Optional text is stored even when empty, so its key is present
                                // with "".
                                valueMap.put(data.get(i).getDiy_type(), valueInputText);
                            }
                            break;
                        case TYPE_DATE_PICKER_SINGLE:
                            String valueDateSingle = ((TextView) viewBean.getViews().get(0)).getText().toString();
                            if (data.get(i).getTp_must().equals("1")) {
                                if (TextUtils.isEmpty(valueDateSingle)) {
                                    Toast.makeText(context, "您还未选择" + data.get(i).getTp_name(), Toast.LENGTH_SHORT).show();
                                    return null;
                                } else {
                                    valueMap.put(data.get(i).getDiy_type(), valueDateSingle);
                                }
                            } else {
                                valueMap.put(data.get(i).getDiy_type(), valueDateSingle);
                            }
                            break;
                        case TYPE_PICTURE_INPUT:
                            try {
                                CustomGridView customGridView = (CustomGridView) viewBean.getViews().get(0);
                                // A Boolean tag is the false set at bind, meaning nothing was
                                // picked.
                                if (customGridView.getTag() instanceof Boolean) {
                                    if (data.get(i).getTp_must().equals("1")) {
                                        Toast.makeText(context, "您还未上传" + data.get(i).getTp_name(), Toast.LENGTH_SHORT).show();
                                        return null;
                                    } else {
                                        // An optional picture row with nothing picked is stored as
                                        // an empty string.
                                        picMap.put(data.get(i).getDiy_type(), "");
                                    }
                                } else {
                                    // A String tag is the comma-joined path list written by
                                    // setPickerResultCode.
                                    if (customGridView.getTag() instanceof String && !TextUtils.isEmpty((String) customGridView.getTag())) {
                                        picMap.put(data.get(i).getDiy_type(), (String) customGridView.getTag());
                                    }
                                }
                            } catch (Exception e) {
                                // a broken picture field is skipped
                            }
                            break;
                        case TYPE_DATE_PICKER_TWO:
                            String valueDateStart = ((TextView) viewBean.getViews().get(0)).getText().toString();
                            String valueDateEnd = ((TextView) viewBean.getViews().get(1)).getText().toString();
                            if (data.get(i).getTp_must().equals("1")) {
                                if (TextUtils.isEmpty(valueDateStart) || TextUtils.isEmpty(valueDateEnd)) {
                                    Toast.makeText(context, "您还未选择" + data.get(i).getTp_name(), Toast.LENGTH_SHORT).show();
                                    return null;
                                } else {
                                    // start and end go under the field's one key, as "start,end"
                                    valueMap.put(data.get(i).getDiy_type(), valueDateStart + "," + valueDateEnd);
                                }
                            } else {
                                // An optional range with nothing picked is stored as ","; with
                                // only one date chosen, the other side of the comma is empty.
                                valueMap.put(data.get(i).getDiy_type(), valueDateStart + "," + valueDateEnd);
                            }
                            break;
                    }
                }
            }
        }
        return finalData;
    }

    /**
     * On selection the label shows the formatted date and the icon hides; getFinalData later reads
     * the date from that label.
     */
    private void showTimePicker(View v, ImageView pick, TextView label) {
        PickViewUtils.showDialogTime(fragment == null ? context : fragment.getContext(), v, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                label.setVisibility(View.VISIBLE);
                pick.setVisibility(View.GONE);
                label.setText(getTime(date));
            }
        });
    }

    private String getTime(Date date) {
        // Four-digit year, month and day joined by hyphens; a new formatter is made per call
        // because SimpleDateFormat instances hold mutable state.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Copies the views into a mutable list in argument order, the index order that getFinalData
     * relies on.
     */
    private List<View> toArray(View... views) {
        return new ArrayList<>(Arrays.asList(views));
    }

    /**
     * Removing any entry whose first view is views[0] drops a stale position when a recycled
     * holder is rebound: if the views bound at row 2 are reused for row 9, key 2 is removed before
     * key 9 is added. Removing through the iterator avoids a ConcurrentModificationException.
     */
    private void putDataToMap(int position, View... views) {
        Iterator<Map.Entry<Integer, ViewBean>> it = viewMap.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue().getViews().get(0) == views[0]) {
                it.remove();
            }
        }
        // The type is recomputed from the data at this position rather than taken from the holder.
        ViewBean viewBean = new ViewBean(getItemViewType(position), toArray(views));
        viewMap.put(position, viewBean);
    }

    /**
     * Holds only the item view; onBindViewHolder looks up child views by id on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Pairs a row's view type with its value views in bind order.
     */
    class ViewBean {

        public ViewBean(int viewType, List<View> views) {
            this.viewType = viewType;
            this.views = views;
        }

        private int viewType;
        private List<View> views;

        int getViewType() {
            return viewType;
        }

        void setViewType(int viewType) {
            this.viewType = viewType;
        }

        List<View> getViews() {
            return views;
        }

        void setViews(List<View> views) {
            this.views = views;
        }
    }
}
