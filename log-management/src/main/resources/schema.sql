CREATE TABLE LOG (
    log_id BIGINT IDENTITY PRIMARY KEY,
    account_id NVARCHAR(255),
    action NVARCHAR(255),
    screen NVARCHAR(255),
    information NVARCHAR(MAX),
    created DATETIME2,
    ip NVARCHAR(255)
);

CREATE TABLE USER_ROLE (
    user_name NVARCHAR(255) NOT NULL,
    role_id INT NOT NULL
);
