/*
 * Lists the room's online users with role and presenter tags. init sets up the RecyclerView with
 * UserAdapter, which reads the users field. observeActions waits until the router reports the room
 * entered, then subscribes the shared OnlineUserViewModel and observes its list. Each new list is
 * copied into users and the whole adapter is refreshed.
 */
package com.baijiayun.liveuibase.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.base.getViewModel
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyItemOnlineUserBinding

/**
 * The online user list: everyone in the room, with the teacher, assistant and presenter tags,
 * kept up to date as users come and go.
 */
class OnlineUserFragment : BasePadFragment() {
    /**
     * The view model is created lazily through the activity, so the first access happens only
     * after the room is entered, when routerViewModel.liveRoom has been set.
     */
    val onlineUserViewModel: OnlineUserViewModel by lazy { requireActivity().getViewModel { OnlineUserViewModel(routerViewModel.liveRoom) } }
    /**
     * The adapter reads this copy rather than the LiveData value, so the item count and positions
     * only change when updateUserList runs.
     */
    private val users = ArrayList<IUserModel>()
    lateinit var recyclerView: RecyclerView

    override fun getLayoutId() = R.layout.bjy_base_fragment_online_user

    override fun init(view: View) {
        recyclerView = view.findViewById<RecyclerView>(R.id.online_user_recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(contextReference)
        recyclerView.adapter = UserAdapter()
    }

    override fun observeActions() {
        routerViewModel.actionNavigateToMain.observe(viewLifecycleOwner) {
            if (it == true) {
                // A repeated subscribe is harmless because OnlineUserViewModel returns early once
                // it is subscribed.
                onlineUserViewModel.subscribe()
                onlineUserViewModel.onlineUserList.observe(viewLifecycleOwner) { list -> updateUserList(list) }
            }
        }
    }

    private fun updateUserList(list: List<IUserModel>?) {
        users.clear()
        // A null list leaves the copy empty, so the list shows no rows.
        list?.let { users.addAll(it) }
        // The whole list is rebound, which also recomputes every presenter tag, since that tag is
        // only evaluated during binding.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private inner class UserAdapter : RecyclerView.Adapter<UserHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            UserHolder(BjyItemOnlineUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = users.size

        override fun onBindViewHolder(holder: UserHolder, position: Int) {
            val user = users[position]
            val binding = holder.binding
            binding.itemOnlineUserName.text = user.name
            binding.itemOnlineUserTeacherTag.text = getString(R.string.live_teacher)
            binding.itemOnlineUserAssistTag.text = getString(R.string.live_assistant)
            binding.itemOnlineUserPresenterTag.text = getString(R.string.bjy_base_online_user_presenter)
            // Exactly one role tag can show per row, because a user has a single type; a student
            // shows neither tag.
            binding.itemOnlineUserTeacherTag.visibility = if (user.type == LPConstants.LPUserType.Teacher) View.VISIBLE else View.GONE
            binding.itemOnlineUserAssistTag.visibility = if (user.type == LPConstants.LPUserType.Assistant) View.VISIBLE else View.GONE
            // The presenter is matched by user id against the room's current presenter; with no
            // presenter the comparison fails and the tag is hidden.
            binding.itemOnlineUserPresenterTag.visibility =
                if (routerViewModel.liveRoom.presenterUser?.userId == user.userId) View.VISIBLE else View.GONE
            // The award area is hidden for every row on each bind.
            binding.itemAwardContainer.visibility = View.GONE
        }
    }

    class UserHolder(val binding: BjyItemOnlineUserBinding) : RecyclerView.ViewHolder(binding.root)
}
