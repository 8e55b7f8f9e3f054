package standin;

/**
 * Medical, maternity, work-injury and pension records (benefit screens).
 */
public class BenefitsHandler {
}
