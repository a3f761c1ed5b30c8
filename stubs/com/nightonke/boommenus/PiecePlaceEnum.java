// Stand-in for the BoomMenu library (renamed package, not served here): how many buttons a
// BoomMenuButtons holds.
package com.nightonke.boommenus;

/**
 * The number of buttons of a menu. The menus of this app hold two ham buttons (cast and play),
 * and layouts cannot pick another place, so this is the only one.
 */
public enum PiecePlaceEnum {
    HAM_2(2);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
