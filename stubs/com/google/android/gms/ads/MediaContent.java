// Stand-in for Google Mobile Ads' MediaContent (not served by any registry here): the media of a
// native ad; no instance ever exists, since no ad is ever served.
package com.google.android.gms.ads;

public abstract class MediaContent {
}
