// Stand-in for Fyber SDK RequestCallback: callback that receives an Intent to show the ad (never fills an ad).
package com.fyber.requesters;

import android.content.Intent;

public interface RequestCallback extends Callback {
    void onAdAvailable(Intent intent);
}
