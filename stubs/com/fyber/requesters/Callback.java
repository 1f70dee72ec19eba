// Stand-in for the Fyber SDK's common type of request callbacks: hears that no ad is available (never fills an ad).
package com.fyber.requesters;

import com.fyber.ads.AdFormat;

public interface Callback {
    void onAdNotAvailable(AdFormat adFormat);
}
