// Stand-in for IndicatorAnimationType of the autoimageslider library (com.smarteist), which no
// repository here serves; in the library's package, with only the value the app uses. The
// stand-in SliderView draws its indicator without animation, so the value changes nothing.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
