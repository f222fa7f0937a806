/*
 * Crop tool of the photo editor. initToolbar builds the action bar, pushes a CropModel step onto
 * the history, and fills a horizontal list with one free crop and six fixed-ratio crop actions.
 * Choosing an item first checks that the crop at that ratio keeps at least 70 units on its short
 * side. It then starts the action with busy set until CropActionCallback clears it. The crop type
 * of the last valid choice is kept so that onApply can report it after confirming the edit.
 */
package com.tencent.ttpic.module.editor.effects;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.util.Logger;
import com.tencent.ttpic.common.ButtonItem;
import com.tencent.ttpic.common.view.ButtonSelectListener;
import com.tencent.ttpic.common.view.EditorActionBar;
import com.tencent.ttpic.common.view.HorizontalButtonView;
import com.tencent.ttpic.common.view.MessageToast;
import com.tencent.ttpic.common.view.ViewEventListener;
import com.tencent.ttpic.module.editor.PhotoEditor;
import com.tencent.ttpic.module.editor.PhotoHistoryManager;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.actions.BaseCropAction;
import com.tencent.ttpic.module.editor.actions.Crop11Action;
import com.tencent.ttpic.module.editor.actions.CropAction;
import com.tencent.ttpic.module.editor.actions.EditAction;
import com.tencent.ttpic.module.editor.actions.FreeCropAction;
import com.tencent.ttpic.module.editor.model.CropModel;

import java.util.ArrayList;
import java.util.List;

public class CropEffect extends BaseEditorEffect implements ViewEventListener, ButtonSelectListener
{
	/**
	 * History step pushed once per initToolbar. It is separate from the local crop action of the
	 * same name in onActionSelected.
	 */
	private CropModel cropAction;
	private EditorActionBar actionBar;
	private HorizontalButtonView buttonList;
	/**
	 * Crop type code of the last selected BaseCropAction. It stays 0 until one is chosen, and
	 * reportCropData sends nothing for a code it does not map.
	 */
	private int cropType;
	
	public CropEffect(PhotoEditor editor, PhotoView renderPhoto, HorizontalButtonView buttonView, ViewGroup container,
			FrameLayout layout, PhotoHistoryManager historyManager)
	{
		super(editor, renderPhoto, buttonView, container, layout, historyManager);
		// initToolbar passes this id to onChangeToEffect.
		this.toolbarId = R.id.editor_btn_crop;
	}

	@Override
	public void initToolbar()
	{
		List<Integer> viewLayouts = new ArrayList<Integer>();
		viewLayouts.add(R.layout.editor_bar_crop_action);
		actionBar = (EditorActionBar) createActionBar(viewLayouts, R.layout.editor_bar_action);
		actionBar.setViewEventListener(this);
		actionBar.setTitle(R.string.toolbar_crop);
		actionBar.setClickLocked(true);
		actionBar.setButtonsClickable(true);
		// A fresh model is pushed as this session's history step before any crop action can begin.
		cropAction = new CropModel();
		historyManager.pushStep(cropAction);
		editor.onChangeToEffect(toolbarId, R.string.toolbar_crop);
		buttonList = (HorizontalButtonView) contentView.findViewById(R.id.button_list);
		// The listener is attached before buildCropOptions, because that method fills the list and
		// selects item 0 at once.
		buttonList.setListener(this);
		buildCropOptions();
		layout.addView(contentView);
		setPanelVisible(true);
	}

	/**
	 * Ratios here are height over width: the original option uses the photo's own height/width,
	 * and the 3:4 button gets 4/3. The free crop starts on the largest centred square, in
	 * coordinates normalised to the photo rect.
	 */
	private void buildCropOptions()
	{
		List<Object> actions = new ArrayList<Object>();
		Context context = container.getContext();
		FreeCropAction freeCrop = new FreeCropAction();
		RectF cropRect;
        RectF photoRect = photoView.getPhotoRect();
        // Example: a rect 300 wide and 400 tall takes this branch. top = 0.5 - 150/400 = 0.125 and
        // bottom = 0.875, a full-width band 0.75 × 400 = 300 pixels tall, so it is square.
        if (photoRect.height() > photoRect.width()) {
            cropRect = new RectF(0, 0.5f - photoRect.width() * 0.5f / photoRect.height(), 1, photoRect.width() * 0.5f / photoRect.height() + 0.5f);
        } else {
            cropRect = new RectF(0.5f - 0.5f / (photoRect.width() / photoRect.height()), 0, 0.5f / (photoRect.width() / photoRect.height()) + 0.5f, 1);
        }
        freeCrop.setCropRect(cropRect);
        // Pixel height over pixel width of that rect. For the square above, 400 × 0.75 / (300 × 1)
        // = 1.
        freeCrop.setRatio(photoRect.height() * cropRect.height() / (photoRect.width() * cropRect.width()));
        ButtonItem freeCropButton = new ButtonItem();
		freeCropButton.action = freeCrop;
		freeCropButton.title = context.getString(R.string.crop_free);
		actions.add(freeCropButton);
		CropAction orgCrop = new CropAction();
		// The crop type code: onActionSelected copies it into cropType, and reportCropData maps it
		// to a report id.
		orgCrop.setCropType(11);
		orgCrop.title = "CropOrgAction";
		// The float casts keep the division from truncating to an integer.
		orgCrop.setAspectRatio((float) photoView.getPhoto().height() / (float) photoView.getPhoto().width());
		ButtonItem cropOrgButton = new ButtonItem();
		cropOrgButton.action = orgCrop;
		cropOrgButton.title = context.getString(R.string.crop_org);
		actions.add(cropOrgButton);
		Crop11Action crop11 = new Crop11Action();
		ButtonItem crop11Button = new ButtonItem();
		crop11Button.action = crop11;
		crop11Button.title = context.getString(R.string.crop_1_1);
		actions.add(crop11Button);
		CropAction crop34 = new CropAction();
		crop34.setCropType(9);
		crop34.title = "Crop34Action";
		crop34.setAspectRatio(4f / 3f);
		ButtonItem crop34Button = new ButtonItem();
		crop34Button.action = crop34;
		crop34Button.title = context.getString(R.string.crop_3_4);
		actions.add(crop34Button);
		CropAction crop43 = new CropAction();
		crop43.setCropType(10);
		crop43.title = "Crop43Action";
		crop43.setAspectRatio(3f / 4f);
		ButtonItem crop43Button = new ButtonItem();
		crop43Button.action = crop43;
		crop43Button.title = context.getString(R.string.crop_4_3);
		actions.add(crop43Button);
		CropAction crop916 = new CropAction();
		crop916.setCropType(7);
		crop916.title = "Crop916Action";
		crop916.setAspectRatio(16f / 9f);
		ButtonItem crop916Button = new ButtonItem();
		crop916Button.action = crop916;
		crop916Button.title = context.getString(R.string.crop_9_16);
		actions.add(crop916Button);
		CropAction crop169 = new CropAction();
		crop169.setCropType(8);
		crop169.title = "Crop169Action";
		crop169.setAspectRatio(9f / 16f);
		ButtonItem crop169Button = new ButtonItem();
		crop169Button.action = crop169;
		crop169Button.title = context.getString(R.string.crop_16_9);
		actions.add(crop169Button);
		buttonList.setItems(actions);
		// Selects the free crop, the first item added.
		buttonList.selectItem(0, false, false, false);
	}
	
	@Override
	public void onClosed() { }
	
	@Override
	public void onReset() { }
	
	@Override
	public void onApply()
	{
		// The edit is confirmed through the editor before the crop type is reported.
		editor.onConfirm();
		reportCropData();
	}
	
	/**
	 * Maps crop type codes to report ids. The codes set in buildCropOptions are 7 to 11. A code
	 * with no case leaves action at 0, so nothing is sent. Exceptions are logged here instead of
	 * reaching onApply.
	 */
	private void reportCropData() {
		try {
			int action = 0;
			switch (cropType) {
			case 1:
				action = 64;
				break;
			case 2:
				action = 66;
				break;
			case 11:
				action = 65;
				break;
			case 9:
				action = 67;
				break;
			case 10:
				action = 68;
				break;
			case 7:
				action = 69;
				break;
			case 8:
				action = 70;
				break;
			}
			if(action>0) {
				CompassReport
						.report(
								ReportConfig.ACTION_EDIT_PHOTO,
								ReportConfig.SUBACTION_EDIT_PHOTO_CROP,
								action);
			} 
		}
		catch (Exception e) {
			Logger.e("CropEffects", "report reportCropData data error: ", e);
		}
	}

	@Override
	public void cancel()
	{
		editor.onCancel();
	}

	/**
	 * Returns false to refuse a selection: either the crop would be too small (after showing a
	 * toast), or a previous action is still running. A null view or an untagged view still returns
	 * true but starts nothing.
	 */
	@Override
	public boolean onActionSelected(int previousId, int id, View view)
	{
		EditAction action = view != null ? (EditAction)view.getTag() : null;
		if (action != null) {
			if (action instanceof BaseCropAction) {
				BaseCropAction cropAction = (BaseCropAction) action;
				if (!isActionSizeValid(cropAction)) {
					MessageToast.makeText(photoView.getContext(), R.string.pic_size_useless, Toast.LENGTH_SHORT).show();
					return false;
				}
				// This runs before the busy check, so a valid tap refused as busy still changes
				// the type that onApply reports.
				cropType = cropAction.getCropType();
			}

			if (busy)
			{
				return false;
			}
			// Set before begin and cleared only when CropActionCallback receives the action's
			// result.
			busy = true;
			// Fullscreen is requested only when the fullscreen tool view exists in this window.
			if (container.getRootView().findViewById(R.id.fullscreen_effect_tool) != null) {
				fullscreenController.setFullscreen(true);
			}			
			currentAction = action;
			editor.onEffectActionClick();
			// When the action is ready, the effect container is emptied and shown before begin
			// runs.
			if (currentAction.isReady()) {
				effectContainer.removeAllViews();
				effectContainer.setVisibility(View.VISIBLE);
			}
			// The finish callback is attached before begin, so it is in place once the action
			// starts.
			currentAction.setFinishListener(new CropActionCallback(this));
			currentAction.begin(historyManager, fullscreenController);
		}
		return true;
	}
	
	@Override
	public void onViewClicked(View view) {}
	
	/**
	 * Only the three known crop classes are checked; any other BaseCropAction passes.
	 */
	private boolean isActionSizeValid(BaseCropAction action) {
		if (action instanceof CropAction) {
			return isRatioValid(((CropAction) action).getAspectRatio());
		} else if (action instanceof Crop11Action) {
			return isRatioValid(((Crop11Action) action).getRatio());
		} else if (action instanceof FreeCropAction) {
			return isRatioValid(((FreeCropAction) action).getRatio());
		} else {
			return true;
		}
	}
	
	/**
	 * Maps the photo rect to fit centred in the view, as drawn on screen. It then measures the
	 * largest crop at this ratio, converted back to photo units. A ratio below 1 means wider than
	 * tall, so the height is the short side and must be at least 70; otherwise the width must be.
	 */
	private boolean isRatioValid(float ratio) {
		boolean ret = true;
		RectF photoRect = new RectF(), drawableRect = new RectF(0, 0, photoView.getWidth(), photoView.getHeight());
		Matrix temp = new Matrix();
		if (temp.setRectToRect(photoView.getPhotoRect(), drawableRect, Matrix.ScaleToFit.CENTER)) {
			temp.mapRect(photoRect, photoView.getPhotoRect());
		}
		RectF croppedRect = computeCropRect(photoRect, ratio);
		if (ratio < 1) {
			ret = croppedRect.height() >= 70;
		} else {
			ret = croppedRect.width() >= 70;
		}
		return ret;
	}
	
	/**
	 * Returns a rect anchored at 0,0 whose right and bottom hold the crop's width and height,
	 * scaled to the size of getPhotoRect(). Example: a 400 by 300 display rect with ratio 1 takes
	 * the else branch, giving a horizontal fraction of 300/400 = 0.75 and a 300 by 300 crop. If
	 * getPhotoRect() is 800 wide, the width becomes round(300/400 × 800) = 600.
	 */
	private RectF computeCropRect(RectF photoRect, float ratio) {
		RectF displayRect;
		// 初始裁剪框始终取最大值
		if (photoRect.height() > photoRect.width() * ratio) {
			displayRect = new RectF(0, 0.5f - 0.5f * ratio * photoRect.width() / photoRect.height(), 1, 0.5f * ratio * photoRect.width() / photoRect.height() + 0.5f);
		} else {
			displayRect = new RectF(0.5f - 0.5f / (photoRect.width() * ratio / photoRect.height()), 0, 0.5f / (photoRect.width() * ratio / photoRect.height()) + 0.5f, 1);
		}
		RectF cropRect = new RectF(displayRect.left * photoRect.width(), displayRect.top * photoRect.height(), displayRect.right * photoRect.width(),
				displayRect.bottom * photoRect.height());
		// The offset moves the rect onto the photo's position without changing its size, and only
		// the size is used below.
		cropRect.offset(photoRect.left, photoRect.top);
		RectF cropSize = new RectF();
		cropSize.right = Math.round(cropRect.width() / photoRect.width() * photoView.getPhotoRect().width());
		cropSize.bottom = Math.round(cropRect.height() / photoRect.height() * photoView.getPhotoRect().height());
		return cropSize;
	}
}
