// Stand-in for an internal part of Google Play services that com.google.android.gms.d.bs names:
// an empty type.
package com.google.android.gms.d;

interface cn_2 {
}
