-- Schema of the upc database, loaded as root: mariadb -u root < src/main/sql/upc.sql
CREATE DATABASE IF NOT EXISTS upc;

CREATE TABLE IF NOT EXISTS upc.upc (
   upccode VARCHAR(20) NOT NULL PRIMARY KEY,
   description TEXT NULL
);

-- The account that UpcDatabase connects as.
CREATE USER IF NOT EXISTS 'DB_USER'@'localhost' IDENTIFIED BY 'DB_PASSWORD';
CREATE USER IF NOT EXISTS 'DB_USER'@'127.0.0.1' IDENTIFIED BY 'DB_PASSWORD';
GRANT ALL PRIVILEGES ON upc.* TO 'DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON upc.* TO 'DB_USER'@'127.0.0.1';
