/*
 * Rebuilds a certificate chain from the first presented certificate up to a certificate the
 * TrustRootIndex2 trusts. e works from the last certificate added: it asks trustIndex for a
 * trusted issuer first, and otherwise searches the remaining presented certificates with
 * isSignedBy. Each match moves from queue to result. A self-signed trusted certificate ends the
 * walk. After a trusted one that is not self-signed the walk goes on, and a later dead end returns
 * what was built instead of throwing.
 */
package net.ralmero

import app.androidutil.b_2
import java.security.GeneralSecurityException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import java.util.Deque
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * 根据受信任证书索引清理证书链，得到从第一个证书到受信任证书的链条。
 */
class BasicChainCleaner : b_2 {
    /**
     * equals and hashCode depend only on this index.
     */
    val trustIndex: TrustRootIndex2

    /**
     * @param trustIndex 查询受信任签发者证书的索引
     */
    constructor(trustIndex: TrustRootIndex2) {
        this.trustIndex = trustIndex
    }

    @Throws(SSLPeerUnverifiedException::class)
    override fun e(hostname: String, chain: List<Certificate>): List<Certificate> {
        val queue: Deque<Certificate> = ArrayDeque(chain) //待处理的证书队列
        val result: MutableList<Certificate> = ArrayList() //证书列表--最终返回值
        // removeFirst throws NoSuchElementException on an empty chain, so chain must hold at least
        // one certificate.
        result.add(queue.removeFirst()) //链中的第一个证书
        var sawFirstCert = false //是否已找到受信任的签发者证书
        // Each round adds one certificate, returns or throws, so a chain needing more links than
        // nine rounds allow falls through to the final exception.
        signers@ for (c in 0 until 9) {
            // Every certificate is cast to X509Certificate, so any other kind throws
            // ClassCastException.
            val toVerify: X509Certificate = result[result.size - 1] as X509Certificate //证书链的当前目标证书
            val trustedCert = trustIndex.findIssuer(toVerify) //查找签发该证书的受信任证书（未找到返回null）
            if (trustedCert == null) {
                //在剩余证书中查找签发toVerify的证书
                val iterator = queue.iterator()
                while (iterator.hasNext()) {
                    val cert = iterator.next() as X509Certificate
                    //toVerify证书，到cert证书的签名检查
                    if (isSignedBy(toVerify, cert, result.size - 1)) { //签名通过
                        iterator.remove()
                        result.add(cert)
                        continue@signers
                    }
                }
                if (!sawFirstCert) {
                    throw SSLPeerUnverifiedException("Failed to find a trusted cert that signed "+ toVerify)
                }
                //此前已找到受信任的证书，返回已得到的链条
                return result
            } else {
                // 找到受信任的签发者；若它就是唯一的第一个证书本身，则不重复加入result
                if (result.size > 1 || toVerify != trustedCert) {
                    result.add(trustedCert)
                }
                // When a trusted first certificate is not re-added, result.size - 2 is -1, which
                // even a basicConstraints of -1 passes.
                if (isSignedBy(trustedCert, trustedCert, result.size - 2)) { //自我签名检查
                    return result //受信任的根证书，链条已完整
                }
                // The trusted issuer is now the last entry, so the next round looks for its own
                // issuer.
                sawFirstCert = true
            }
        }
        //只有校验链条太长（大于9），才会走到这里
        throw SSLPeerUnverifiedException("Certificate chain too long: $result")
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is BasicChainCleaner && other.trustIndex == trustIndex
    }

    override fun hashCode(): Int {
        return trustIndex.hashCode()
    }

    companion object {
        /**
         * 验证toVerify证书的签名，是否是signer证书颁发的
         *
         * @param toVerify    要检查的证书
         * @param signer      要颁发证书的
         * @param pathLength  链条长度
         * @return  比较成功
         */
        fun isSignedBy(
            toVerify: X509Certificate,
            signer: X509Certificate,
            pathLength: Int,
        ): Boolean {
            //证书的颁发者名称要与签发者的主题相同
            if (toVerify.issuerDN != signer.subjectDN) return false
            //签发者基本约束中的路径长度不能小于pathLength
            if (signer.basicConstraints<pathLength) return false
            // verify reports signature, key, algorithm and provider failures as subclasses of
            // GeneralSecurityException, each mapped to false here.
            return try {
                //toVerify证书验证失败抛出异常
                toVerify.verify(signer.publicKey)
                return true
            } catch (ve: GeneralSecurityException) {
                false
            }
        }
    }
}
