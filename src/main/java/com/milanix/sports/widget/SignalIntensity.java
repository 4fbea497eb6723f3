/*
 * Custom layout that inflates one image view and shows a signal-strength icon chosen from an RSSI
 * reading, with higher readings picking higher-numbered icons.
 */
package com.milanix.sports.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.milanix.sports.R;

public class SignalIntensity extends RelativeLayout{

    private ImageView ivImage;

    public SignalIntensity(Context context) {
        this(context,null);
    }

    public SignalIntensity(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout to this view, so the search finds the
        // image among its new children.
        ivImage = LayoutInflater.from(context).inflate(R.layout.signal_intensity_layout,this).findViewById(R.id.iv_image);
    }

    /**
     * Every int falls in exactly one branch. Values from 0 down to -60 show icon 5, and each lower
     * band of ten shows one icon less. A boundary goes to the stronger band: -80 shows icon 3,
     * -100 shows icon 1 and -101 shows icon 0.
     */
    public void setImage(int Rssi){
        if(Rssi >= 0){
            ivImage.setImageResource(R.drawable.icon_signal_intensity_5);
        }else if(Rssi < 0 && Rssi >= -60){
            ivImage.setImageResource(R.drawable.icon_signal_intensity_5);
        }else if(Rssi < -60 && Rssi >= -70){
            ivImage.setImageResource(R.drawable.icon_signal_intensity_4);
        }else if(Rssi < -70 && Rssi >= -80){
            ivImage.setImageResource(R.drawable.icon_signal_intensity_3);
        }else if(Rssi <= -80 && Rssi >= -90){
            ivImage.setImageResource(R.drawable.icon_signal_intensity_2);
        }else if(Rssi < -90 && Rssi >= -100){
            ivImage.setImageResource(R.drawable.icon_signal_intensity_1);
        }else if(Rssi <= -100){
            ivImage.setImageResource(R.drawable.icon_signal_intensity_0);
        }
    }
}
