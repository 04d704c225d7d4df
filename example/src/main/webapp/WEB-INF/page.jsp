<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="ex" uri="/WEB-INF/example.tld" %>
<html>
<body>
<p><ex:upper>Hello, ${person.name}!</ex:upper></p>
</body>
</html>
