// Stand-in for an internal part of Google Play services that com.google.android.gms.d.bs names:
// an empty type.
package com.google.android.gms.d;

class bt implements cn_2 {

    bt(bs owner) {
    }
}
