/*
 * Callbacks the hosting activity implements so that each screen fragment can report its taps as
 * integer indices.
 */
package com.solritia.mockandteasecatjoke;

public interface OnSelectedButtonListener {

    public void onStartFragmentSelected(int buttonIndex);

    public void onSelectedFragment(int buttonIndex);

    public void onGameFragment(int button);

    public void onDialogSelected(int buttonIndex);

}
