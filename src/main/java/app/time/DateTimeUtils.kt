package app.time

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * 时间工具类
 * 
 * 提供UTC时间与本地时间的转换和格式化功能。
 * 用于应用中的时间显示和存储格式化。
 */
object DateTimeUtils {
    
    /**
     * UTC时间格式化器
     * 格式: yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'
     * 例如: 2023-01-01T10:30:45.123456Z
     */
    val utcFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
    
    /**
     * 将本地时间格式化为UTC时间字符串
     * 
     * @param localDateTime 本地时间对象
     * @return UTC格式的时间字符串
     */
    fun formatUtc(localDateTime: LocalDateTime): String {
        // 将本地时间转换为UTC时区
        return localDateTime
            .atZone(ZoneId.systemDefault())
            .withZoneSameInstant(ZoneId.of("UTC"))
            .format(utcFormatter)
    }
    
    /**
     * 将UTC时间字符串解析为本地时间
     * 
     * @param dateString UTC格式的时间字符串
     * @return 本地时间对象
     */
    fun parseToLocal(dateString: String): LocalDateTime {
        // 解析UTC时间字符串并转换为本地时间
        return ZonedDateTime.parse(dateString, DateTimeFormatter.ISO_DATE_TIME)
            .withZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime()
    }
}
