// Stand-in for SliderAnimations of the autoimageslider library (com.smarteist), which no
// repository here serves; only the value the app uses is kept. The stand-in SliderView changes
// pages without animation, so the value changes nothing.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
