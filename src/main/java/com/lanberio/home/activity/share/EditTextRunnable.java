/*
 * UI-thread runnable that passes a verify result (flag, count and text) to superOnVerifyResult on
 * ActivityShareEditText_.
 */
package com.lanberio.home.activity.share;

class EditTextRunnable
    implements Runnable
{

    final ActivityShareEditText_ target;
    final boolean flag;
    final int count;
    final String text;

    EditTextRunnable(ActivityShareEditText_ target, boolean flag, int count, String text)
    {
        this.target = target;
        this.flag = flag;
        this.count = count;
        this.text = text;
    }

    @Override
    public void run()
    {
        target.superOnVerifyResult(flag, count, text);
    }
}
