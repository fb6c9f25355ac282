// Stand-in for the mtx libGDX toolkit's screen interface: written from this game's calls.
package com.moribitotech.mtx;

public interface IScreen {
    void setUpMenu();

    void setUpScreenElements();
}
