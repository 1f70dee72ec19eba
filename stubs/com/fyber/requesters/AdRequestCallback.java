// Stand-in for Fyber SDK AdRequestCallback: callback that receives an ad object (never fills an ad).
package com.fyber.requesters;

import com.fyber.ads.Ad;

public interface AdRequestCallback extends Callback {
    void onAdAvailable(Ad ad);
}
