-- Stand-in for the user directory that another service keeps: user names and their role ids.
INSERT INTO USER_ROLE (user_name, role_id) VALUES ('auditor', 9);
INSERT INTO USER_ROLE (user_name, role_id) VALUES ('admin', 10);
INSERT INTO USER_ROLE (user_name, role_id) VALUES ('clerk', 2);
