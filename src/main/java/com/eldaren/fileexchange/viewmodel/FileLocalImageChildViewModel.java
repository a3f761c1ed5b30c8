/*
 * Declares a ViewModel subclass that adds no members and inherits all of its behaviour.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.viewmodel.ViewModel;

public class FileLocalImageChildViewModel extends ViewModel {
}
