/*
 * Contract that bs implements: two methods return cm, four return cn_2, and a void a takes a
 * com.google.android.gms.c.r.
 */
package com.google.android.gms.d;

interface cp
{

    public abstract cm a();

    public abstract void a(com.google.android.gms.c.r r);

    public abstract cm b();

    public abstract cn_2 c();

    public abstract cn_2 d();

    public abstract cn_2 e();

    public abstract cn_2 f();
}
