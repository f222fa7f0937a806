/*
 * Custom view that draws a month title bar. It shows the month number in a large paint, a fixed
 * suffix character beside it in a small paint, and an optional city name right-aligned and
 * ellipsized to fit. It draws the one entity set through setEntity, which the activity's scroll
 * listener and delayed updater call as the list moves.
 */
package com.tencent.albummanage.module.local.timeretrieval;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.EnvUtil;

public class TimeRetrievalListItemTitle extends View {

	private Paint paint = null;
	private TextPaint textPaint = null;
	private PhotosEntity entity = null;

	public TimeRetrievalListItemTitle( Context context, AttributeSet attrs, int defStyle ) {
		super( context, attrs, defStyle );
		initPaints( );
	}

	public TimeRetrievalListItemTitle( Context context, AttributeSet attrs ) {
		this( context, attrs, 0 );
	}

	/**
	 * Null is ignored, so the last entity keeps showing.
	 */
	public void setEntity( PhotosEntity entity ) {
		if( entity == null ) {
			return;
		}
		this.entity = entity;
		invalidate( );
	}

	@Override
	protected void onDraw( Canvas canvas ) {
		if( entity != null ) {
			// All offsets are 10 dp insets from the left, right and bottom edges, scaled by screen
			// density.
			float density = getResources( ).getDisplayMetrics( ).density;
			float offsetX = 10 * density;
			float offsetY = getHeight( ) - 10 * density;
			String month = String.valueOf( entity.getFirstPhoto( ).getMonth( ) );
			canvas.drawText( month, offsetX, offsetY + 2, paint );
			// The suffix starts 5 dp after the measured month text. For example, at density 2 with
			// a 30 px wide month, it starts at 20 + 10 + 30 = 60 px.
			offsetX = offsetX + 5 * density + (int)paint.measureText( month );
			canvas.drawText( "月", offsetX, getHeight( ) - 10 * density, textPaint );
			String cityName = entity.getCity( );
			if( cityName != null ) {
				// The width allowed for the city is the screen width minus both 10 dp insets and
				// the suffix start offset.
				float maxWidth = getResources( ).getDisplayMetrics( ).widthPixels - 10 * density - 10 * density - offsetX;
				cityName = (String)TextUtils.ellipsize( cityName, textPaint, maxWidth, TextUtils.TruncateAt.END );
				canvas.drawText( cityName, getWidth( ) - 10 * density - (int)textPaint.measureText( cityName ), getHeight( ) - 10 * density, textPaint );
			}
		}
	}

	private void initPaints( ) {
		float density = getResources( ).getDisplayMetrics( ).density;
		if( paint == null ) {
			paint = new Paint( );
			paint.setColor( Color.rgb( 69, 76, 85 ) );
			paint.setTextSize( 24 * density );
			paint.setStyle( Paint.Style.STROKE );
			paint.setTypeface( EnvUtil.getTypeface( "Roboto_Light" ) );
			paint.setAntiAlias( true );
		}
		if( textPaint == null ) {
			textPaint = new TextPaint( );
			textPaint.setColor( Color.rgb( 69, 76, 85 ) );
			textPaint.setTextSize( 12 * density );
			textPaint.setStyle( Paint.Style.STROKE );
			textPaint.setTypeface( EnvUtil.getTypeface( "Droid_Sans" ) );
			textPaint.setAntiAlias( true );
		}
	}
}
