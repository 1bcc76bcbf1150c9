/*
 * Reads the bearer JWT from a request, verifies it and returns its subject as the user name. The
 * secret comes from jwt.secret through the instance setter but lives in a static field, so the
 * static parseToken depends on Spring having created this component first.
 */
package com.obsania.log.management.service;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.obsania.common.exceptions.SviException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class TokenAuthenticationService {

    private static final String PREFIX = "Bearer ";

    private static String secret;

    @Value("${jwt.secret}")
    public void setSecret(String jwtSecret) {
        secret = jwtSecret;
    }

    // Answers the user name (subject) of the request's token, or null when there is no token.
    public static String parseToken(HttpServletRequest request) throws SviException {
        String header = request.getHeader("Authorization");
        // A missing header, or one lacking the exact case-sensitive "Bearer " prefix, counts as no
        // token and gives null.
        if (header == null || !header.startsWith(PREFIX)) {
            return null;
        }
        try {
            // Verifies the HMAC-SHA256 signature against the secret; a token signed with another
            // key throws JWTVerificationException, rewrapped below, which the test sees as a 500.
            return JWT.require(Algorithm.HMAC256(secret)).build().verify(header.substring(PREFIX.length())).getSubject();
        } catch (JWTVerificationException e) {
            throw new SviException(e.getMessage());
        }
    }
}
