/*
 * Integration tests that start the whole application on a random port and drive it over HTTP: POST
 * /log stores an entry, and GET / searches with a JSON filter and paging parameters behind a
 * bearer token. Tokens are signed with the same jwt.secret the server reads, so the server accepts
 * them unless a test signs with another key. The tests expect auditor and admin to be allowed to
 * search and clerk to be refused.
 */
package com.obsania.log.management;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.TestPropertySource;

// Runs the service on the stand-ins of stubs/ (H2 for SQL Server, the users of stubs/users.sql).
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@TestPropertySource(locations = "file:../stubs/application.properties",
        properties = "spring.sql.init.data-locations=file:../stubs/users.sql")
class LogControllerTest {

    @Autowired
    private TestRestTemplate rest;

    @Value("${jwt.secret}")
    private String secret;

    /**
     * Posts one entry with fixed values except the account id and returns the stored entry as
     * parsed JSON.
     */
    private JsonNode save(String accountId) {
        Map<String, String> body = Map.of("accountId", accountId, "action", "LOGIN", "screen", "home",
                "information", "signed in", "ip", "127.0.0.1");
        return rest.postForObject("/log", body, JsonNode.class);
    }

    private ResponseEntity<String> search(String authorization, String filter, String paging) {
        HttpHeaders headers = new HttpHeaders();
        if (authorization != null) {
            headers.set("Authorization", authorization);
        }
        // The filter goes in as a URI template variable, so its braces and quotes get encoded,
        // while paging is appended raw and must be empty or start with &.
        return rest.exchange("/?filter={filter}" + paging, HttpMethod.GET, new HttpEntity<>(headers), String.class,
                filter);
    }

    /**
     * Signs a token carrying only a subject; a key other than the server's gives a token that
     * fails verification.
     */
    private static String bearer(String user, String signingSecret) {
        return "Bearer " + JWT.create().withSubject(user).sign(Algorithm.HMAC256(signingSecret));
    }

    /**
     * Asserts 200 before parsing, so a refused search fails here rather than on a missing JSON
     * field.
     */
    private JsonNode searchAs(String user, String filter, String paging) throws Exception {
        ResponseEntity<String> response = search(bearer(user, secret), filter, paging);
        assertEquals(HttpStatus.OK, response.getStatusCode());
        return new ObjectMapper().readTree(response.getBody());
    }

    @Test
    void saveAnswersStoredEntry() {
        JsonNode first = save("saver");
        JsonNode second = save("saver");
        assertEquals("saver", first.get("accountID").asText());
        assertNotNull(first.get("createdAt").textValue());
        // Two saves for the same account must get distinct ids from the identity column.
        assertNotEquals(first.get("logID").asLong(), second.get("logID").asLong());
    }

    @Test
    void searchFiltersSortsAndPages() throws Exception {
        // Saved rows persist across tests in this class, so this test uses its own account name
        // and filters on it; the someone-else row checks that other accounts are excluded.
        long first = save("searcher").get("logID").asLong();
        save("searcher");
        long last = save("searcher").get("logID").asLong();
        save("someone-else");
        String filter = "{\"accountID\":\"searcher\"}";

        // Three matches at size 2: numberOfElements is 3, totalPages is ceil(3/2) = 2, and the
        // first page holds 2 entries in ascending order, so the earliest id leads.
        JsonNode page = searchAs("auditor", filter, "&size=2&sortBy=log_id&sortOrder=ASC");
        assertEquals(3, page.get("numberOfElements").asInt());
        assertEquals(2, page.get("totalPages").asInt());
        assertEquals(2, page.get("content").size());
        assertEquals(first, page.get("content").get(0).get("logID").asLong());

        // Page index is zero-based: page=1 at size 2 in descending order holds only the remaining
        // third entry, which is the earliest.
        page = searchAs("admin", filter, "&page=1&size=2&sortBy=log_id&sortOrder=DESC");
        assertEquals(1, page.get("content").size());
        assertEquals(first, page.get("content").get(0).get("logID").asLong());

        // With no paging parameters, the defaults put the latest saved id first.
        page = searchAs("admin", filter, "");
        assertEquals(last, page.get("content").get(0).get("logID").asLong());

        // size=0 means no limit: all 3 matches on one page and totalPages 1.
        page = searchAs("admin", filter, "&size=0");
        assertEquals(3, page.get("content").size());
        assertEquals(1, page.get("totalPages").asInt());

        // A filter that is not valid JSON fails the search with a 500, not a 400.
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, search(bearer("admin", secret), "{bad", "").getStatusCode());
    }

    @Test
    void searchRefusesUsersWithoutRole() {
        // With no Authorization header the search answers 403 and the plain body
        // INVALID_PERMISSION.
        ResponseEntity<String> noToken = search(null, "{}", "");
        assertEquals(HttpStatus.FORBIDDEN, noToken.getStatusCode());
        assertEquals("INVALID_PERMISSION", noToken.getBody());

        // A correctly signed token for a user without the needed role also gets 403.
        assertEquals(HttpStatus.FORBIDDEN, search(bearer("clerk", secret), "{}", "").getStatusCode());
        // A bad signature gives 500 rather than 403, because verification throws instead of
        // returning null.
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR,
                search(bearer("auditor", "another secret"), "{}", "").getStatusCode());
    }
}
