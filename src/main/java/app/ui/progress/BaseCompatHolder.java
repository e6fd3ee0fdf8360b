/*
 * Declares an empty abstract subclass of BaseAuthActivity that adds no members.
 */
package app.ui.progress;

import ads.BaseAuthActivity;

public abstract class BaseCompatHolder extends BaseAuthActivity {

}
