package standin;

/**
 * Insurance profile, insured companies and records, personal numbers, service institutions (my-insurance and institution screens).
 */
public class InsuranceHandler {
}
