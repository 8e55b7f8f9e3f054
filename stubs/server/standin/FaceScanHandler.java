package standin;

/**
 * Face-scan login and registration, retiree certification and its PDFs, the test screens.
 */
public class FaceScanHandler {
}
