package com.yang.base.widgets.photopicker.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yang.base.R;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.GridViewForScrollView;
import com.yang.base.widgets.photopicker.ShowLargerActivity;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 图片选择控件：四列网格显示已选图片，末尾为“添加”格
 * Tapping "add" opens the system image picker; the hosting Activity must pass its
 * onActivityResult on to this view's onActivityResult. Tapping a picture shows it large
 * (ShowLargerActivity); a long press removes it. The list holds local file paths of picked
 * pictures, or whatever setGirdLists put there (e.g. urls of pictures already uploaded).
 */
public class PhotoPickerView extends GridViewForScrollView {
    /**
     * Request code of the picker started by this view.
     */
    public static final int REQUEST_CODE_PICK = 0x7A11;

    /**
     * "single_..." picks one picture per tap, "multiple_..." several. The "_nocrop" modes hand the
     * picture over as it is; only those are handled here (no screen asks for cropping), so the
     * crop scale is kept but not applied.
     */
    private String mMode = "multiple_nocrop";
    private int mMaxNum = 9;
    private int mCropX = 1;
    private int mCropY = 1;
    private List<String> mGirdLists = new ArrayList<String>();
    private BaseAdapter mAdapter;

    public PhotoPickerView(Context context) {
        super(context);
        init();
    }

    public PhotoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        setNumColumns(4);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        mAdapter = new PickerAdapter();
        setAdapter(mAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == mGirdLists.size()) {
                    pick();
                } else {
                    Intent intent = new Intent(getContext(), ShowLargerActivity.class);
                    intent.putStringArrayListExtra("TouchImageList", new ArrayList<String>(mGirdLists));
                    intent.putExtra("TouchImagePosition", position);
                    getContext().startActivity(intent);
                }
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == mGirdLists.size()) {
                    return false;
                }
                mGirdLists.remove(position);
                mAdapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    /**
     * @param mode single_nocrop / multiple_nocrop
     */
    public PhotoPickerView setMode(String mode) {
        mMode = mode;
        return this;
    }

    /**
     * 最多可选图片数
     */
    public PhotoPickerView setMaxNum(int maxNum) {
        mMaxNum = maxNum;
        return this;
    }

    /**
     * 裁剪宽高比
     */
    public PhotoPickerView setCropScale(int cropX, int cropY) {
        mCropX = cropX;
        mCropY = cropY;
        return this;
    }

    /**
     * 当前已选图片（本地路径或已上传图片的地址）
     */
    public List<String> getGirdLists() {
        return mGirdLists;
    }

    /**
     * 用服务端返回的图片地址替换当前列表；调用nitifyData()后显示
     */
    public void setGirdLists(JSONArray images) {
        mGirdLists.clear();
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                mGirdLists.add(images.optString(i));
            }
        }
    }

    /**
     * 刷新显示
     */
    public void nitifyData() {
        mAdapter.notifyDataSetChanged();
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mMode.startsWith("multiple")) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        getActivity().startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    private Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * 由所在Activity的onActivityResult转发；只处理本控件发起的选择结果，其它请求直接忽略
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<Uri>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // Pictures beyond the maximum are dropped.
            if (mGirdLists.size() >= mMaxNum) {
                break;
            }
            String path = toFilePath(uri);
            if (path != null) {
                mGirdLists.add(path);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A file uri is used as it is. A content uri is copied into the app's cache directory, so the
     * screens can upload it as a File; null when it cannot be read.
     */
    private String toFilePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getContext().getCacheDir(),
                "photopicker_" + System.currentTimeMillis() + "_" + mGirdLists.size() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The picked pictures, then one "add" cell while fewer than the maximum are picked. Cells are
     * square.
     */
    private class PickerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mGirdLists.size() < mMaxNum ? mGirdLists.size() + 1 : mGirdLists.size();
        }

        @Override
        public Object getItem(int position) {
            return position < mGirdLists.size() ? mGirdLists.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                imageView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (position < mGirdLists.size()) {
                LoadImageUtil.load(getContext(), mGirdLists.get(position), imageView);
            } else {
                LoadImageUtil.load(getContext(), R.mipmap.photopicker_add_image, imageView);
            }
            return imageView;
        }
    }
}
