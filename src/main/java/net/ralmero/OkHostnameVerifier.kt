/*
 * Decides whether the first peer certificate of a TLS session covers a host name, using only
 * subject alternative names. verify rejects non-ASCII hosts and SSL failures. matchesCertificate
 * then compares IP entries of type 7 for hosts that wo.b_2.a matches, and DNS entries of type 2
 * otherwise. DNS entries go through verifyHostname, which makes both names absolute, lowercases
 * ASCII patterns and allows one leading wildcard that covers a single label.
 */
package net.ralmero

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

/**
 * 确定给定证书是否与给定主机名匹配的验证程序。
 */
object OkHostnameVerifier : HostnameVerifier {
    /** SubjectAltName 类型 */
    private const val ALT_DNS_NAME = 2
    private const val ALT_IPA_NAME = 7

    override fun verify(host: String, session: SSLSession): Boolean {
        return if (!host.isAsciiOnly()) {
            false //hostname不是ASCII字符返回false
        } else try {
            //从证书中得到证书链；
            val certificates = session.peerCertificates
            // 判断证书链中的第一个证书是否和hostname匹配
            matchesCertificate(host, certificates[0] as X509Certificate)
        } catch (e: SSLException) {
            false
        }
    }

    /**
     * 返回 hostname证书是否匹配
     * @param host 服务器地址
     * @param certificate  证书
     * @return 匹配结果
     */
    fun matchesCertificate(host: String, certificate: X509Certificate): Boolean {
        return if (wo.b_2.a.matches(host)) {    //  host是IP地址
            // The host and each IP entry both pass through wo.b_2.b, so textual forms that b maps
            // alike compare equal.
            val normalizedHostname = wo.b_2.b(host)
            for (hostname in certificate.allSubjectAltNames(ALT_IPA_NAME)) {
                if (normalizedHostname == wo.b_2.b(hostname)) {
                    return true
                }
            }
            false
        } else { //host是域名（全名）
            // Through verify the host is already ASCII; a direct caller's non-ASCII host is
            // compared as given.
            val asciiHostname = if (host.isAsciiOnly()) host.lowercase(Locale.US) else host //ASCII时转为小写的
            for (hostname in certificate.allSubjectAltNames(ALT_DNS_NAME)) {
                if (verifyHostname(asciiHostname, hostname)) {
                    return true
                }
            }
            false
        }
    }

    /**
     *获取证书中指定类型的SubjectAltName
     *
     * @param type  属性，目前只有 2 和 7 这两个
     * @return 返回匹配的属性
     */
    fun X509Certificate.allSubjectAltNames(type: Int): List<String> {
        return try {
            // A null name collection or a parsing failure gives an empty list, so the certificate
            // matches nothing.
            val altNames = subjectAlternativeNames ?: return emptyList()
            // Element 0 of each entry is the type and element 1 the value; entries shorter than
            // two or with a null value are dropped.
            altNames.filterNotNull().filter { it.size >= 2 && it[0] == type }.mapNotNull { it[1] as String? }
        } catch (e: CertificateParsingException) {
            emptyList()
        }
    }

    /**
     * 字符串的UTF-8字节数等于字符数时，即全为ASCII字符
     */
    fun String.isAsciiOnly(): Boolean {
        val endIndex = length
        require(endIndex >= 0) { "endIndex < beginIndex: $endIndex < 0" }
        require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }
        var byteCount = 0L
        var i = 0
        while (i < endIndex) {
            val c = this[i]
            // Example: 'a' counts 1, 'é' 2 and '中' 3, so "aé" gives 3 bytes for 2 chars and
            // returns false.
            if (c < '\u0080') {
                byteCount += 1
                i++
            } else if (c < '\u0800') {
                byteCount += 2
                i++
            } else if (c < '\ud800' || c > '\udfff') {
                byteCount += 3
                i++
            } else {
                // 代理对字符
                val low = if (i + 1 < endIndex) this[i + 1] else '\u0000'
                if (c > '\udbff' || low < '\udc00' || low > '\udfff') {
                    byteCount += 1
                    i++
                } else {
                    // A valid surrogate pair adds 4 bytes for 2 chars, so any such pair makes the
                    // result false.
                    byteCount += 4
                    i += 2
                }
            }
        }
        return length == byteCount.toInt()
    }

    /**
     * 新老证书通用的验证算法.证书中存在SAN属性时，并不使用CN属性的内容
     * @param hostname 域名，小写
     * @param pattern  可能可以匹配成功的域名
     * @return  匹配成功
     */
    private fun verifyHostname(hostname: String, pattern: String?): Boolean {
        return when {
            // 判空错误
            hostname.isEmpty() || hostname.startsWith(".") || hostname.endsWith("..")
                    || pattern.isNullOrEmpty() || pattern.startsWith(".") || pattern.endsWith("..") -> {
                // Invalid domain name: failure.
                false
            }
            else -> {
                //此时域名和证书字符串其中之一，末尾添'.' 转换为绝对路径，只有绝对路径 的域名才能检查完全匹配
                val hostnameAsFqdn = when {
                    // Appending '.' lets "example.com" and "example.com." compare equal.
                    hostname.endsWith(".") -> hostname
                    else -> hostname + '.'
                }
                var patternAsFqdn = when {
                    pattern.endsWith(".") -> pattern
                    else -> pattern + '.'
                }
                // Only the pattern is lowercased here; hostname is expected lowercase from
                // matchesCertificate.
                if (patternAsFqdn.isAsciiOnly()) {
                    patternAsFqdn = patternAsFqdn.lowercase(Locale.US) //转换小写
                }
                if (!patternAsFqdn.contains("*")) {    //不含通配符且全字符串匹配
                    return hostnameAsFqdn == patternAsFqdn
                }
                // Rejected here: "a*.com." with no leading star, "*.*.com." with a second star, a
                // bare "*" that became "*.", and any host shorter than the pattern.
                if (!patternAsFqdn.startsWith("*.") //通配符条件不符合
                    || patternAsFqdn.indexOf('*', 1) != -1
                    || hostnameAsFqdn.length < patternAsFqdn.length
                    || "*." == patternAsFqdn
                ) {
                    return false            // 通配符格式不对，匹配失败
                }
                // For pattern "*.example.com." the suffix is ".example.com.".
                val suffix = patternAsFqdn.substring(1)   //通配符后的内容
                if (!hostnameAsFqdn.endsWith(suffix)) {
                    return false        //后缀内容匹配失败
                }
                val isInFirstLabel = hostnameAsFqdn.length - suffix.length // 通配符匹配部分的长度
                if (0 < isInFirstLabel) {   //通配符只能匹配第一级标签，其中不能含'.'
                    hostnameAsFqdn.lastIndexOf('.', isInFirstLabel - 1) == -1
                } else {
                    true
                }
            }
        }
    }
}
