/*
 * Picks what each configure callback registers by the variant given at construction: 0 registers
 * audio types, 1 registers the article-preview serializer and JpegEncoderConfig, and any other
 * value registers only a JournalUiState factory.
 */
package encoder.config

import api.ArticlePreviewApiModelSerializer
import api.JpegEncoderConfig
import api.TagApiModelSerializer
import com.google.firebase.messaging.u
import component.ComponentModule
import handlers.NodeHandler
import journal.JournalUiState
import media.Audio
import media.AudioExtension
import registry.RegistryBuilder
import java.util.Collections

class EncoderConfigModule(private val variant:Int) : ComponentModule(){
    override fun configureExtensions(builder: u) {
        // Values other than 0 or 1 fall through this when without adding any extension.
        when(variant){
            0->{
                builder.C(Collections.singleton(AudioExtension(0)))
            }
            1->{
                builder.C(
                    setOf(ArticlePreviewApiModelSerializer())
                )
            }
        }
    }

    override fun configureHandlers(builder: RegistryBuilder) {
       when(variant){
           0->{
                builder.addHandler(Audio::class.java, NodeHandler(9))
           }
           1->{
               builder.addHandler(JpegEncoderConfig::class.java, NodeHandler(2))
           }
       }
    }

    override fun configureFactories(builder: RegistryBuilder) {
        when(variant){
            0->{
                builder.putFactory(Audio::class.java, ConfigFactory(0))
            }

            1->{
                builder.putFactory(JpegEncoderConfig::class.java, TagApiModelSerializer.GarbeRioContentLambda)
            }
            else->{
                builder.putFactory(JournalUiState::class.java, ConfigFactory(3))
            }
        }
    }

}
