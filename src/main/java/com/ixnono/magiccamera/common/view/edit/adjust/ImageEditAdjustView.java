/*
 * Inflates its three seek bars from a layout into itself and listens to all of them. Each progress
 * change, whether from a drag or from resetAdjustData, maps straight to one setter on the
 * MagicDisplay, which replaces its edit state and asks for a new frame. Bars moved before
 * setmMagicDisplay reach no display and are not replayed later.
 */
package com.ixnono.magiccamera.common.view.edit.adjust;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ixnono.magicfilter.display.MagicDisplay;
import com.snowheart.gjd.letattoo.R;

/**
 * The adjust panel: brightness, contrast and saturation bars acting on the display. Each bar runs
 * 0..200 with 100 as neutral, giving the display -100..100.
 */
public class ImageEditAdjustView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * Example: progress 150 gives setBrightness(50), progress 0 gives -100, and progress 100 gives
     * 0, which leaves the picture unchanged.
     */
    private static final int NEUTRAL = 100;

    private final SeekBar brightnessBar;
    private final SeekBar contrastBar;
    private final SeekBar saturationBar;
    private MagicDisplay mMagicDisplay;

    public ImageEditAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_edit_adjust, this, true);
        brightnessBar = findViewById(R.id.adjust_brightness);
        contrastBar = findViewById(R.id.adjust_contrast);
        saturationBar = findViewById(R.id.adjust_saturation);
        brightnessBar.setOnSeekBarChangeListener(this);
        contrastBar.setOnSeekBarChangeListener(this);
        saturationBar.setOnSeekBarChangeListener(this);
    }

    public void setmMagicDisplay(MagicDisplay magicDisplay) {
        mMagicDisplay = magicDisplay;
    }

    /** Bars back to neutral; their listener puts the display back too. */
    public void resetAdjustData() {
        // setProgress calls onProgressChanged only when the value changes, so a bar already at 100
        // sends nothing to the display.
        brightnessBar.setProgress(NEUTRAL);
        contrastBar.setProgress(NEUTRAL);
        saturationBar.setProgress(NEUTRAL);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Drops the change when no display is set yet; the bar still keeps its new position.
        if (mMagicDisplay == null) {
            return;
        }
        if (seekBar == brightnessBar) {
            mMagicDisplay.setBrightness(progress - NEUTRAL);
        } else if (seekBar == contrastBar) {
            mMagicDisplay.setContrast(progress - NEUTRAL);
        } else {
            mMagicDisplay.setSaturation(progress - NEUTRAL);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
