CREATE TABLE MAIL_GROUP (
    mail_group_id     VARCHAR(64) PRIMARY KEY,
    label             VARCHAR(200),
    label_json        VARCHAR(4000),
    description       VARCHAR(4000),
    used              BOOLEAN,
    deleted           BOOLEAN,
    first_regr_name   VARCHAR(100),
    last_modr_id      VARCHAR(100),
    last_mod_datetime TIMESTAMP
);

CREATE TABLE MAIL_GROUP_MAPP (
    mail_group_id VARCHAR(64),
    type          INT,
    user_id       VARCHAR(100),
    user_name     VARCHAR(100),
    knox_id       VARCHAR(100),
    email         VARCHAR(200)
);

CREATE TABLE MSG_SEND (
    message_id            VARCHAR(64) PRIMARY KEY,
    message_send_datetime TIMESTAMP,
    message_title         VARCHAR(1000),
    message_detail        CLOB,
    mht_detail            CLOB,
    message_sndr_id       VARCHAR(100),
    sender_name           VARCHAR(100),
    grd_name              VARCHAR(100),
    dept_name             VARCHAR(200),
    company_name          VARCHAR(200)
);

CREATE TABLE MSG_RCVR (
    message_id         VARCHAR(64),
    rcvr_email_address VARCHAR(200),
    rcvr_type          VARCHAR(10)
);

CREATE TABLE TEMPLATE (
    category     VARCHAR(50),
    template_key VARCHAR(100),
    content      CLOB,
    PRIMARY KEY (category, template_key)
);
