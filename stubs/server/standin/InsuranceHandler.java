package standin;

/**
 * Insurance profile, insured companies and records, personal numbers, service institutions
 * (my-insurance and institution screens).
 */
public class InsuranceHandler {

    /**
     * The companies a person is or was insured through. One payload serves the insured-company
     * list (name, organizationCode), the print's agency code (agencyCode) and personal payment
     * (companyId, insurantType, paymentState).
     */
    @Route("GET /ehrss-si-person/api/rights/insure/company/{personId}")
    public Object companies(Call call) {
        return call.data().list("insurance.json", call.person("personId"), "companies");
    }
}
