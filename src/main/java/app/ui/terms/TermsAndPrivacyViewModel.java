package app.ui.terms;

/**
 * Model of the terms and privacy page; the page only shows text, so it has no actions.
 */
public class TermsAndPrivacyViewModel {
}
