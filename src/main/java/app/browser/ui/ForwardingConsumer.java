/*
 * Adapts an l_2 callback to c_2 by passing each accepted object to it. The value of kind selects a
 * branch: 0 reads UrlInputFragment.visible and any other value reads PageFragment.mode. Both
 * branches then pass the callback and "$tmp0" to i_2.f before invoking it with the object.
 */
package app.browser.ui;

import nc.c_2;
import pages.PageFragment;
import ud.l_2;
import vd.i_2;

public final class ForwardingConsumer implements c_2 {

    public final int kind;
    public final l_2 callback;

    public ForwardingConsumer(l_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                l_2 function = this.callback;
                boolean visible = UrlInputFragment.visible;
                i_2.f(function, "$tmp0");
                function.invoke(object);
                break;
            default:
                function = this.callback;
                int mode = PageFragment.mode;
                i_2.f(function, "$tmp0");
                function.invoke(object);
                break;
        }
    }
}
