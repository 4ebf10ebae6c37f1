-- One database a data source of datasource.properties, with the tables of its DAOs.

CREATE DATABASE IF NOT EXISTS pandora_ad;

CREATE TABLE IF NOT EXISTS pandora_ad.ADAdvertiser (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS pandora_ad.ADBillHistory (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    user_role INT NOT NULL,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS pandora_ad.ADCampaign (
    id INT AUTO_INCREMENT PRIMARY KEY,
    budget INT NOT NULL
);

CREATE TABLE IF NOT EXISTS pandora_ad.AdBillTotal (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    advert_bill_jifen INT NOT NULL
);

CREATE DATABASE IF NOT EXISTS pandora_jifen;

CREATE TABLE IF NOT EXISTS pandora_jifen.JFUser (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    role INT NOT NULL,
    integral INT NOT NULL
);

CREATE DATABASE IF NOT EXISTS pandora_cdb_ext;

CREATE TABLE IF NOT EXISTS pandora_cdb_ext.TeacherPv (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    date DATE
);

CREATE TABLE IF NOT EXISTS pandora_cdb_ext.TeacherPvTotal (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    view_times INT NOT NULL
);
