// Stand-in for Facebook Audience Network Ad: the type listeners receive (never fills an ad).
package com.facebook.ads;

public interface Ad {
}
