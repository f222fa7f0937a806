/*
 * Builds and drives a bottom panel that shows a photo's file and camera details and lets the user
 * edit a short note for it. find inflates the layout into the container and binds the views, so it
 * must run before showPhoto or any other method that touches views. showPhoto fills the labels
 * from EXIF, from the encrypted-photo store or from the Photo itself. When width, height,
 * orientation, size or added date were missing, it writes them back through the ORMLite DAO.
 * Clicks switch between View and Edit status, save the note, open a map screen or notify an
 * ExifPanelListener, while toggleExpand and collapse move the panel and leave edit mode.
 */
package com.tencent.albummanage.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.tencent.albummanage.R;
import com.tencent.albummanage.business.photo.PhotoFactory;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.AlbumDatabaseHelper;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.EncryptProvider;
import com.tencent.albummanage.model.entity.EncryptPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.preview.map.PreviewMapActivity;
import com.tencent.albummanage.util.CoordinateConverter;
import com.tencent.albummanage.util.DateUtil;
import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.ExifUtil;
import com.tencent.albummanage.util.FileSizeUtil;
import com.tencent.albummanage.util.GeoUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.ViewAnimations;
import com.tencent.component.utils.image.LocalExifInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExifDetailPanel implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, ViewFinder {

    /**
     * Notes longer than this are cut to 50 characters when saved.
     */
    private static final int MAX_NOTEWORD_LENGTH = 50;

    private final ViewGroup container;
    private View panelView;

    private TextView modelText;
    private TextView descText;
    TextView locationText;
    private TextView rectText;
    private TextView byteText;
    private TextView datetimeText;
    private TextView whiteBalanceText;
    private TextView fNumberText;
    private TextView exposureText;
    private TextView flashText;
    private TextView focalText;
    private TextView isoText;
    private TextView pathText;
    private EditText descEdit;
    private Button okButton;

    private View panelRoot;

    private ViewGroup lbsDetail;

    private Button cancelButton;

    /**
     * URI of the last non-encrypted photo rendered in full; showPhoto skips the detail refresh for
     * a photo with the same URI.
     */
    private String uri;

    /**
     * Set only on the non-encrypted path of showPhoto; openMap reads GPS from it when the stored
     * coordinates are invalid.
     */
    private LocalExifInterface exifReader;

    final Activity activity;

    private ExifPanelListener listener;

    ViewGroup lbsDetailContainer;

    private ViewGroup editor;

    private ViewGroup detailView;

    private ViewGroup detailContainer;

    private Photo photo;

    private AlbumDatabaseHelper dbHelper;

    /**
     * Whether the panel is slid in; changed only by toggleExpand and collapse.
     */
    private ExifDetailPanel.ViewStatus viewStatus = ViewStatus.Collapse;

    /**
     * Edit while the note editor is open; read by showPhoto, through updateStatusView, and by
     * onGlobalLayout for padding.
     */
    private ExifDetailPanel.Status status;

    private RuntimeExceptionDao dao;

    /**
     * Starts with an empty uri, so any photo with a non-empty URI is rendered on the first
     * showPhoto call.
     */
    public ExifDetailPanel(Activity activity, final ViewGroup container) {
        this.activity = activity;
        this.container = container;
        this.uri = "";
        this.status = Status.View;
    }

    /**
     * The argument is ignored, and each call clears the container and inflates a fresh panel. With
     * attachToRoot set to true, inflate returns the container itself, so panelView and the
     * animations in toggleExpand act on the container.
     */
    @Override
    public View find(Object view) {
        LayoutInflater inflater = activity.getLayoutInflater();
        container.removeAllViews();
        panelView = inflater.inflate(R.layout.widget_exif_detail_panel, container, true);
        bindViews();
        return panelView;
    }

    /**
     * Views are looked up under exif_panel_root; if the container or that root is missing, nothing
     * is bound and the fields stay null. Registers this object for clicks on the note label, the
     * location row and both buttons, and for global layout, which drives the padding in edit mode.
     */
    private void bindViews() {
        if (container != null) {
            panelRoot = container.findViewById(R.id.exif_panel_root);
            if (panelRoot != null) {
                descText = (TextView) panelRoot.findViewById(R.id.label_exif_desc);
                locationText = (TextView) panelRoot.findViewById(R.id.label_exif_location);
                rectText = (TextView) panelRoot.findViewById(R.id.label_exif_rect);
                byteText = (TextView) panelRoot.findViewById(R.id.label_exif_byte);
                modelText = (TextView) panelRoot.findViewById(R.id.label_exif_model);
                datetimeText = (TextView) panelRoot.findViewById(R.id.label_exif_datetime);
                whiteBalanceText = (TextView) panelRoot.findViewById(R.id.label_exif_whitebalance);
                fNumberText = (TextView) panelRoot.findViewById(R.id.label_exif_fnumber);
                exposureText = (TextView) panelRoot.findViewById(R.id.label_exif_exposuretime);
                flashText = (TextView) panelRoot.findViewById(R.id.label_exif_flash);
                focalText = (TextView) panelRoot.findViewById(R.id.label_exif_focallength);
                isoText = (TextView) panelRoot.findViewById(R.id.label_exif_isospeedratings);
                pathText = (TextView) panelRoot.findViewById(R.id.label_exif_path);
                cancelButton = (Button) panelRoot.findViewById(R.id.exif_detail_panel_cancelButton);

                lbsDetail = (ViewGroup) panelRoot.findViewById(R.id.lbs_detail);
                lbsDetailContainer = (ViewGroup) panelRoot.findViewById(R.id.lbs_detail_cot);
                editor = (ViewGroup) panelRoot.findViewById(R.id.exif_editor);
                detailView = (ViewGroup) panelRoot.findViewById(R.id.exif_detail);
                detailContainer = (ViewGroup) panelRoot.findViewById(R.id.exif_detail_cot);
                descEdit = (EditText) panelRoot.findViewById(R.id.input_exif_desc);
                okButton = (Button) panelRoot.findViewById(R.id.btn_ok);
                descText.setOnClickListener(this);
                lbsDetail.setOnClickListener(this);
                okButton.setOnClickListener(this);
                cancelButton.setOnClickListener(this);
                panelRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
    }

    /**
     * A null photo, or one with the same URI as the last full render, only refreshes the note area
     * through updateStatusView.
     */
    public void showPhoto(Photo photo) {
        if (photo != null && !uri.equals(photo.getUri())) {
            this.photo = photo;
            pathText.setText("存储于 " + this.photo.getUri());
            panelRoot.findViewById(R.id.exif_detail_container).setVisibility(View.VISIBLE);
            panelRoot.findViewById(R.id.exif_detail_not_exist_box).setVisibility(View.GONE);
            // Reset here because the encrypted branch hides the model label.
            modelText.setVisibility(View.VISIBLE);
            
            // Encrypted photos only show the stored detail info.
            if (DigestUtil.isEncryptedFile(photo.getUri())) {
                File file = new File(photo.getUri());
                // Encrypted photos take their details from stored info looked up by file name, not
                // from EXIF.
                EncryptPhoto.PhotoInfo info = EncryptProvider.getInstance().getDetailInfoByName(file.getName());
                if (info != null) {
                    String datatime = DateUtil.formatDateTime(info.taketime);
                    datetimeText.setText(datatime);
                    modelText.setText(TextUtils.isEmpty(info.model) ? "未知设备" : info.model);
                    rectText.setText(info.width + "x" + info.height);
                    // A size of zero or less is filled from the file length and kept on the Photo
                    // object; this branch does not write it to the database.
                    long size = photo.getSize();
                    if (size <= 0) {
                        size = file.length();
                        photo.setSize(size);
                    }
                    byteText.setText(FileSizeUtil.formatSize(size));
                    // For encrypted photos, the location row, the camera-detail block and the
                    // model label are all hidden.
                    lbsDetailContainer.setVisibility(View.GONE);
                    detailContainer.setVisibility(View.GONE);
                    modelText.setVisibility(View.GONE);
                } else {
                    // With no stored info, the whole detail area is replaced by the not-exist box.
                    panelRoot.findViewById(R.id.exif_detail_container).setVisibility(View.GONE);
                    panelRoot.findViewById(R.id.exif_detail_not_exist_box).setVisibility(View.VISIBLE);
                }
                // Clears uri and returns before updateStatusView, so a later call for the same
                // encrypted photo, or the photo shown before it, renders it again.
                uri = "";
                return;
            } else {
                exifReader = ExifUtil.getExif(this.photo.getUri());

                descText.setText(this.photo.getDesc());
                descEdit.setText(this.photo.getDesc());

                // Update Location information.
                final String[] location = {
                        this.photo.getLocation()
                };

                final List<Photo> data = new ArrayList<Photo>();
                data.add(this.photo);

                // 999 marks a missing coordinate
                if (photo.getLatitude() == 999.0
                        || photo.getLatitude() == 0) {
                    PhotoFactory.fixedExif(photo);
                }

                // A GPS lookup runs only when there is no place name yet and the latitude is not
                // the missing marker. The label and the location row below use location[0] as it
                // stands right after this call returns.
                if (TextUtils.isEmpty(location[0])
                        && photo.getLatitude() != 999.0) {
                    GeoUtil.fetchGpsData(data, new GpsFetchCallback(this, location, photo));
                }

                if (location[0] != null) {
                    locationText.setText(cleanLocation(location[0]));
                }

                // The location row is shown only when there is a place name and
                // CoordinateConverter accepts the coordinates.
                if (TextUtils.isEmpty(location[0])
                        || CoordinateConverter.isInvalidLatLng((float) photo.getLatitude(),
                                (float) photo.getLongitude())) {
                    lbsDetailContainer.setVisibility(View.GONE);
                } else {
                    lbsDetailContainer.setVisibility(View.VISIBLE);
                }

                // Update Exif Size information.
                updateExifSize(photo.getUri());

                // Update Model information.
                String model = exifReader.getAttribute(ExifInterface.TAG_MODEL);
                modelText.setText(TextUtils.isEmpty(model) ? "未知设备" : model);

                // Update Date Time information.
                long t = 0;
                String datetime = exifReader.getAttribute(ExifInterface.TAG_DATETIME);

                // A missing EXIF date, or one whose parsed year is 1970, 1900, 1960 or 0, falls
                // back to the photo's date taken; for example, a parse result in 1970 shows the
                // stored date instead.
                if (!TextUtils.isEmpty(datetime)) {
                    t = DateUtil.parseDateTime(datetime);
                    int y = DateUtil.getYear(t);
                    if (y == 1970 || y == 1900 || y == 1960 || y == 0) {
                        t = this.photo.getDateTaken();
                    }
                } else {
                    t = this.photo.getDateTaken();
                }

                datetime = DateUtil.formatDateTime(t);
                datetimeText.setText(datetime);

                // Update WhiteBalance
                String whiteBalance = exifReader.getAttribute(ExifInterface.TAG_WHITE_BALANCE);

                // Update FNumber
                String fNumber = exifReader.getAttribute(ExifInterface.TAG_F_NUMBER);

                // Update ExposureTime
                String exposureTime = exifReader.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);

                // Update Flash
                String flash = exifReader.getAttribute(ExifInterface.TAG_FLASH);

                // Update FocalLength
                String focalLength = exifReader.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);

                // Update ISOSpeedRatings
                String isoSpeedRatings = exifReader
                        .getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);

                // A white balance of "0" is shown as auto. Any empty value in this block shows
                // "--".
                whiteBalanceText.setText(TextUtils.isEmpty(whiteBalance) ? "--"
                        : "0".equals(whiteBalance) ? "自动" : whiteBalance);
                fNumberText.setText(TextUtils.isEmpty(fNumber) ? "--" : fNumber);
                exposureText.setText(TextUtils.isEmpty(exposureTime) ? "--" : exposureTime);
                flashText.setText(TextUtils.isEmpty(flash) ? "--" : flash);
                focalText.setText(TextUtils.isEmpty(focalLength) ? "--" : focalLength);
                isoText.setText(TextUtils.isEmpty(isoSpeedRatings) ? "--" : isoSpeedRatings);

                // The camera-detail block is hidden only when all six values are empty.
                if (TextUtils.isEmpty(whiteBalance) && TextUtils.isEmpty(fNumber)
                        && TextUtils.isEmpty(exposureTime) && TextUtils.isEmpty(flash)
                        && TextUtils.isEmpty(focalLength) && TextUtils.isEmpty(isoSpeedRatings)) {
                    detailContainer.setVisibility(View.GONE);
                } else {
                    detailContainer.setVisibility(View.VISIBLE);
                }

                // Recorded only after a full render, so the same photo is not parsed again on the
                // next call.
                uri = photo.getUri();
            }
        }
        // Runs for every call that does not return early, including a null photo, and sets the
        // note area to match the current status.
        updateStatusView(status);
    }

    /**
     * Fills the pixel-size and byte labels from the Photo, reading the file only for values that
     * are zero. If any value was filled in, the Photo is saved once at the end.
     */
    private void updateExifSize(String path) {
        File file = null;
        boolean needSave = false;
        int w = photo.getWidth();
        int h = photo.getHeight();
        if (w == 0 || h == 0) {
            file = new File(path);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the image header, so outWidth and outHeight arrive
                // without decoding pixels. If the file is missing, both stay 0.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);

                w = options.outWidth;
                h = options.outHeight;

                photo.setWidth(w);
                photo.setHeight(h);
                needSave = true;
            }
        }

        int orientation = photo.getOrientation();
        // Orientation 0 is treated as unknown and read again from the EXIF tag; an absent tag is
        // stored as 0.
        if (orientation == 0) {
            String oriStr = ExifUtil.getExif(path).getAttribute(ExifInterface.TAG_ORIENTATION);
            if (oriStr == null) {
                oriStr = "0";
            }
            photo.setOrientation(Integer.parseInt(oriStr));
            needSave = true;
        }

        // For 90 or 270 degree rotations, a wider-than-tall size is swapped so the label shows the
        // displayed shape; for example, 4000x3000 becomes 3000x4000. Only the label changes, and
        // the stored width and height stay as decoded.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90
                || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            if (w > h) {
                Logger.info("ExifDetailPanel", "fix pW and pH");
                // Need to swap w and h;
                int swap = w;
                w = h;
                h = swap;
            }
        }
        rectText.setText(w + "x" + h);

        long size = photo.getSize();
        // A size of zero or less is replaced by the file length, reusing the File made above when
        // there is one. File.length returns 0 for a missing file.
        if (size <= 0) {
            if (file == null) {
                file = new File(path);
            }
            size = file.length();
            photo.setSize(size);
            needSave = true;
        }
        byteText.setText(FileSizeUtil.formatSize(size));

        // Without a date taken, the file's last-modified time is stored as the added date.
        if (photo.getDateTaken() <= 0) {
            if (file == null) {
                file = new File(path);
            }
            long addDate = file.lastModified();
            photo.setAddedDate(addDate);
            datetimeText.setText(DateUtil.formatDate(addDate));
            needSave = true;
        }

        // One update covers every field changed above.
        if (needSave) {
            getDao().update(photo);
        }
    }

    /**
     * Fetches the helper and the photo DAO on first use and reuses them afterwards.
     */
    private RuntimeExceptionDao getDao() {
        if (dbHelper == null) {
            dbHelper = AlbumDatabaseHelper.getInstance();
        }
        if (dao == null) {
            dao = dbHelper.getPhotoRuntimeDao();
        }
        return dao;
    }

    /**
     * Edit shows the editor in place of the label. View puts the placeholder prompt into an empty
     * label and hides the editor.
     */
    private void updateStatusView(ExifDetailPanel.Status status) {
        switch (status) {
            case Edit:
                editor.setVisibility(View.VISIBLE);
                descText.setVisibility(View.GONE);
                break;
            case View:
            default:
                if ("".equals(descText.getText().toString())) {
                    descText.setText("点此添加照片备注...");
                }
                editor.setVisibility(View.GONE);
                descText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                saveDesc();
                break;
            case R.id.label_exif_desc:
                enterEditMode();
                break;
            case R.id.lbs_detail:
                CompassReport.report(ReportConfig.ACTION_PHOTO, ReportConfig.SUBACTION_BIGIMG, ReportConfig.RESERVES_BIGIMG_MAP);
                openMap();
                break;
            // Only notifies the listener; the case then falls into default and ends.
            case R.id.exif_detail_panel_cancelButton:
                if (listener != null) {
                    listener.onPanelChanged(this);
                }
            default:
                break;
        }
    }

    /**
     * Does nothing until showPhoto has set exifReader, which happens only on its non-encrypted
     * path.
     */
    private void openMap() {
        if (exifReader != null) {
            Intent intent = new Intent();
            intent.setClass(activity, PreviewMapActivity.class);
            // The map title is the current location label, with a fixed fallback when there is no
            // label.
            if (locationText != null && locationText.getText() != null) {
                intent.putExtra("title", locationText.getText().toString());
            } else {
                intent.putExtra("title", "拍摄地点");
            }

            // Reloads the Photo by URI and replaces the field with the result. Its coordinates are
            // used when valid; otherwise the EXIF GPS is read and converted in place by
            // CoordinateConverter.
            photo = DataProvider.getInstance().getPhotoByUri(photo.getUri());
            float[] latLong = new float[2];
            if (CoordinateConverter.isInvalidLatLng((float) photo.getLatitude(),
                    (float) photo.getLongitude())) {
                exifReader.getLatLong(latLong);
                CoordinateConverter.transformInPlace(latLong);
            } else {
                latLong[0] = (float) photo.getLatitude();
                latLong[1] = (float) photo.getLongitude();
            }

            intent.putExtra("gps", latLong);
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            activity.startActivity(intent);
        }
    }

    /**
     * Switches to Edit status, loads the stored note with the cursor at its end, focuses the field
     * and toggles the soft keyboard. The next layout pass then adds bottom padding through
     * onGlobalLayout.
     */
    private void enterEditMode() {
        this.status = Status.Edit;

        String desc = photo.getDesc();

        descText.setVisibility(View.GONE);
        editor.setVisibility(View.VISIBLE);
        descEdit.setText(desc);
        if (desc != null) {
            descEdit.setSelection(desc.length());
        }

        descEdit.requestFocus();

        final InputMethodManager inputManager = (InputMethodManager) descEdit
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Does nothing without a photo. Otherwise it returns to View status, shows the stored note or
     * the placeholder, and hides the keyboard using the editor's window token.
     */
    private void exitEditMode() {
        if (photo != null) {
            this.status = Status.View;
            descText.setVisibility(View.VISIBLE);
            editor.setVisibility(View.GONE);
            descText.setText(
                    TextUtils.isEmpty(photo.getDesc()) ? "点此添加照片备注..." : photo.getDesc());
            final InputMethodManager inputManager = (InputMethodManager) descEdit
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(editor.getWindowToken(), 0);
        }
    }

    /**
     * Portrait only. In edit mode the bottom padding is 100 px plus half the screen height minus
     * the panel height; for example, a 1920 px screen and a 600 px panel give 100 + 960 - 600 =
     * 460. The padding is applied only while none exists, so repeated layout passes do not stack
     * it, and leaving edit mode clears it.
     */
    private void adjustPadding(boolean editState) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (editState) {
                BusinessBaseApplication.getAppContext();
                int padding = 100 + EnvUtil.getScreenHeight() / 2
                        - panelRoot.getHeight();
                if (panelRoot.getPaddingBottom() == 0) {
                    panelRoot.setPadding(0, 0, 0, padding);
                }
            } else {
                if (panelRoot.getPaddingBottom() != 0) {
                      panelRoot.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * The note is cut to 50 characters with a toast, stored on the Photo and written through the
     * DAO. A non-negative update count leaves edit mode; a negative one keeps the editor open and
     * shows an error toast.
     */
    private void saveDesc() {
        String desc = descEdit.getText().toString();
        if (desc.length() > MAX_NOTEWORD_LENGTH) {
            desc = desc.substring(0, MAX_NOTEWORD_LENGTH);
            Toast.makeText(activity, "备注最多支持" + MAX_NOTEWORD_LENGTH + "个字!", Toast.LENGTH_LONG)
                    .show();
        }

        photo.setDesc(desc);

        int result = getDao().update(photo);
        if (result >= 0) {
            exitEditMode();
        } else {
            Toast.makeText(activity, "保存备注失败..", Toast.LENGTH_LONG).show();
        }
    }

    public enum Status {
        Edit, View
    }

    public enum ViewStatus {
        Collapse, Expand
    }

    public ExifDetailPanel.ViewStatus getViewStatus() {
        return viewStatus;
    }

    /**
     * Slides the panel in when it is collapsed and out when it is expanded; sliding out also
     * leaves edit mode. Does nothing before find has set panelView.
     */
    public void toggleExpand() {
        if (panelView != null && activity != null) {
            if (viewStatus == ViewStatus.Collapse) {
                ViewAnimations.slideInFromBottom(activity, panelView);
                viewStatus = ViewStatus.Expand;
            } else {
                ViewAnimations.slideOutToBottom(activity, panelView);
                viewStatus = ViewStatus.Collapse;
                exitEditMode();
            }
        }
    }

    /**
     * Marks the panel collapsed and leaves edit mode without animating it.
     */
    public void collapse() {
        if (panelView != null && activity != null) {
            viewStatus = ViewStatus.Collapse;
            exitEditMode();
        }
    }

    /**
     * Called on every layout pass of the panel root, so the padding follows the current status,
     * including the change that enterEditMode makes.
     */
    @Override
    public void onGlobalLayout() {
        if (status == Status.Edit) {
            adjustPadding(true);
        } else {
            adjustPadding(false);
        }
    }

    public void setListener(ExifPanelListener listener) {
        this.listener = listener;
    }

    /**
     * Tidies a comma-separated place name. It drops spaces before commas, merges runs of commas,
     * trims a leading and a trailing comma, then removes the text "中国,". For example, ",中国,,A ,B,"
     * becomes "A,B".
     */
    final String cleanLocation(String location) {
        location = location.replaceAll(" ,", ",");
        location = location.replaceAll(",+", ",");
        location = location.replaceAll(",$", "");
        location = location.replaceAll("^,", "");
        location = location.replace("中国,", "");
        return location;
    }

}
