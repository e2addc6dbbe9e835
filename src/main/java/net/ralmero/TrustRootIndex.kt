/*
 * Indexes trusted certificates by subject principal so that findIssuer can look candidates up by a
 * certificate's issuer principal and confirm one by signature. The constructor fills the map once.
 * Certificates sharing a subject share one insertion-ordered set, which stores equal certificates
 * only once.
 */
package net.ralmero

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/**
 * 以证书主题X500Principal为键保存受信任的证书，值是受信任的证书。即：根据签发者可找到证书列表。
 * 列表中的证书才可以被信任。
 *
 * @param trustedCerts 受信任的证书
 */
class TrustRootIndex(vararg trustedCerts: X509Certificate) : TrustRootIndex2 {
    /**
     * The map is public and mutable, so entries added after construction also affect findIssuer,
     * equals and hashCode.
     */
    val issuersByPrincipal: LinkedHashMap<X500Principal, MutableSet<X509Certificate>> = LinkedHashMap()

    /**
     * Returns a trusted issuer for a certificate. If multiple trusted issuers
     * are found, this returns the first issuer in the iteration.
     *
     * @return 返回证书的受信任签发者证书
     */
    override fun findIssuer(c: X509Certificate): X509Certificate? {
        val issuer = c.issuerX500Principal
        val subjectCerts = issuersByPrincipal[issuer] ?: return null
        // Candidates are tried in insertion order, so when several verify, the one passed earliest
        // to the constructor is returned.
        for (subjectCert in subjectCerts) {
            try {
                //验证c是否由subjectCert签发，成功则返回
                c.verify(subjectCert.publicKey)
                return subjectCert
            } catch (e: Exception) {
                //证书验证错误则循环下一个,全部错误返回null
            }
        }
        return null
    }

    override fun equals(o: Any?): Boolean {
        return o === this || o is TrustRootIndex && o.issuersByPrincipal == issuersByPrincipal
    }

    override fun hashCode(): Int {
        return issuersByPrincipal.hashCode()
    }

    init {
        //相同主题下的证书存到同一个集合中
        for (trustedCert in trustedCerts) {
            val subjectPrincipal = trustedCert.subjectX500Principal
            var certificates = issuersByPrincipal[subjectPrincipal]
            if (certificates == null) {
                certificates = LinkedHashSet()
                issuersByPrincipal[subjectPrincipal] = certificates
            }
            certificates.add(trustedCert)
        }
    }
}
