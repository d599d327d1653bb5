CREATE TABLE IF NOT EXISTS ss_user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR(50),
    truename VARCHAR(50),
    password VARCHAR(100),
    type INT,
    class_id INT
) DEFAULT CHARSET = utf8mb4;
-- 以前建的表，密码列放不下加密后的密码
ALTER TABLE ss_user MODIFY password VARCHAR(100);

CREATE TABLE IF NOT EXISTS ss_class (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(50)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS ss_project (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(50),
    teacher_id INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS ss_score (
    id INT AUTO_INCREMENT PRIMARY KEY,
    project_id INT,
    student_id INT,
    score FLOAT
) DEFAULT CHARSET = utf8mb4;

-- 第一个管理员，用户名和密码都是admin，密码用BCrypt加密保存
INSERT INTO ss_user (username, truename, password, type)
SELECT 'admin', '管理员', '$2a$10$uTRbenzm7TsTKQR77lofVe7pqlmntbjnY5QrSAjqgBuSi.Huxacuu', 0 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM ss_user WHERE username = 'admin');
