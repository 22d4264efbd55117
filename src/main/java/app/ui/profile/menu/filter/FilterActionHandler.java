package app.ui.profile.menu.filter;

/**
 * Receives the taps on the four rows of an order-by/filter menu sheet, top to bottom.
 */
public interface FilterActionHandler {

    void onFirstAction();

    void onSecondAction();

    void onThirdAction();

    void onFourthAction();

}
