/*
 * Implements cp with fixed factories: a() and b() each return a new bq, c() to f() each return a
 * new bt given this instance, and a(r) does nothing.
 */
package com.google.android.gms.d;

class bs
    implements cp
{

    bs()
    {
    }

    public cm a()
    {
        return new bq();
    }

    public void a(com.google.android.gms.c.r r1)
    {
    }

    public cm b()
    {
        return new bq();
    }

    public cn_2 c()
    {
        return new bt(this);
    }

    public cn_2 d()
    {
        return new bt(this);
    }

    public cn_2 e()
    {
        return new bt(this);
    }

    public cn_2 f()
    {
        return new bt(this);
    }
}
